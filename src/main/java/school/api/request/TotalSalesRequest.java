package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Month, quarter and year are independent strings, and any left unset stays null. Setters return
 * this so they chain.
 */
public class TotalSalesRequest implements c_2, g_2 {
    private String month;
    private String quarter;
    private String year;

    public TotalSalesRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public TotalSalesRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public TotalSalesRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String d() {
        return "totalSales";
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }
}
