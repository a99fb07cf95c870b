package school.api.request;

import d.m.d.j.c_2;

/**
 * No fields, and only c_2 is implemented, so just the string below.
 */
public class StudentAllClassRequest implements c_2 {
    @Override
    public String d() {
        return "studentAllClass";
    }
}
