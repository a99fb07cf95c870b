package school.api.request;

public class ActivityStatusRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    private Integer id;

    public ActivityStatusRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String d() {
        return "activityStatus";
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

}
