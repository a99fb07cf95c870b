package school.api.request;

public class ActivityDeleteRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    private Integer id;

    public ActivityDeleteRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String d() {
        return "activityDel";
    }

    @Override
    public String a() {
        return "index/Administration/";
    }
}
