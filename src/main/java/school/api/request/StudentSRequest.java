package school.api.request;

import d.m.d.j.c_2;

/**
 * Only c_2 is implemented, so there is no a() override. Month stays null until set.
 */
public class StudentSRequest implements c_2 {
    private String month;

    public StudentSRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    @Override
    public String d() {
        return "studentS";
    }
}
