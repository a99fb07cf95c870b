package school.api.request;

import d.m.d.j.c_2;

@Deprecated
public class IndexCalendarRequest implements c_2 {
    @Override
    public String d() {
        return "indexCalendar";
    }
}
