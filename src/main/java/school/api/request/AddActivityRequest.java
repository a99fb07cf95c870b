package school.api.request;

public class AddActivityRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    //	名称
    private String name;
    private Integer type;
    //	开始时间
    @d.m.d.g.c_2("starttime")
    private String startTime;
    @d.m.d.g.c_2("endtime")
    private String endTime;
    private String img;
    @d.m.d.g.c_2("center_img")
    private String centerImg;
    private String content;
    @d.m.d.g.c_2("content_img")
    private String contentImg;
    private Integer id;
    @d.m.d.g.c_2("admin_id")
    private Integer adminId;

    public AddActivityRequest setAdminId(Integer adminId) {
        this.adminId = adminId;
        return this;
    }

    public AddActivityRequest setCenterImg(String centerImg) {
        this.centerImg = centerImg;
        return this;
    }

    public AddActivityRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public AddActivityRequest setContentImg(String contentImg) {
        this.contentImg = contentImg;
        return this;
    }

    public AddActivityRequest setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public AddActivityRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public AddActivityRequest setImg(String img) {
        this.img = img;
        return this;
    }

    public AddActivityRequest setName(String name) {
        this.name = name;
        return this;
    }

    public AddActivityRequest setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public AddActivityRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "addActivity";
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

}
