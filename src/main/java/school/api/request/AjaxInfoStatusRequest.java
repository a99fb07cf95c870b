package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class AjaxInfoStatusRequest implements c_2, g_2 {
    /**
     * Boxed Integer, so infoVisit stays null if setInfoVisit is never called.
     */
    @d.m.d.g.c_2("info_visit")
    private Integer infoVisit;

    public AjaxInfoStatusRequest setInfoVisit(Integer infoVisit) {
        this.infoVisit = infoVisit;
        return this;
    }

    @Override
    public String d() {
        return "ajax_info_status";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
