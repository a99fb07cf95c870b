package school.api.request;

import d.m.d.j.c_2;

/**
 * No fields and no a() override, so just the string below.
 */
public class StudentInfoRequest implements c_2 {
    @Override
    public String d() {
        return "studentInfo";
    }
}
