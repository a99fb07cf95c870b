package school.api.request;

public class TargetRankRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String month;
    private String quarter;
    private String year;

    public TargetRankRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public TargetRankRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public TargetRankRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String d() {
        return "gwtargetPaihang";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

}
