package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Quarter and year only, with no month. Either stays null if its setter is skipped.
 */
public class XkCompleteRequest implements c_2, g_2 {
    private String quarter;
    private String year;

    public XkCompleteRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public XkCompleteRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String d() {
        return "xkComplete";
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }
}
