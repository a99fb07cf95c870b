package school.api.request;

/**
 * 校务首页所需的信息
 */

public final class StudentIndexRequest implements d.m.d.j.c_2 {
    /**
     * Has no fields, so it carries only the value returned by d().
     */
    @Override
    public String d() {
        return "studentIndex";
    }
}
