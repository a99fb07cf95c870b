package school.api.request;

/**
 * 获取活动信息
 *
 */
public class ActivityInfoRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * id is boxed and stays null until setId is called.
     */
    private Integer id;

    public ActivityInfoRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "activityInfo";
    }
}
