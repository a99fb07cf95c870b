package school.api.request;

import d.m.d.j.c_2;

public class CourseRequest implements c_2 {
    /**
     * Primitive int, so courseType is 0 when never set.
     */
    @d.m.d.g.c_2("course_type")
    private int courseType;

    public CourseRequest setCourseType(int courseType) {
        this.courseType = courseType;
        return this;
    }

    @Override
    public String d() {
        return "course";
    }
}
