package school.api.request;

/**
 * 活动点击
 *
 */
public class ActivityPvRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * id is a boxed Integer, so it is null until setId is called.
     */
    private Integer id;

    public ActivityPvRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String a() {
        return "index/Schedule/";
    }

    @Override
    public String d() {
        return "activityPV";
    }
}
