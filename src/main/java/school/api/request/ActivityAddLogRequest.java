package school.api.request;

/**
 * 添加日志
 *
 */
public class ActivityAddLogRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * id is a boxed Integer and stays null until setId is called.
     */
    private Integer id;

    public ActivityAddLogRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String a() {
        return "index/Schedule/";
    }

    @Override
    public String d() {
        return "activityAddLog";
    }
}
