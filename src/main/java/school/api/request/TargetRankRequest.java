/*
 * Calls gwtargetPaihang under index/Consultant/ with month, quarter and year strings, each set
 * through a chaining setter.
 */
package school.api.request;

public class TargetRankRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * Any of the three left unset stays null; their keys are the field names unchanged.
     */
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
    public String getApi() {
        return "gwtargetPaihang";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

}
