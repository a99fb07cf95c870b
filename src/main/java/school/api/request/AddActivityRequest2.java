package school.api.request;

/**
 * 添加活动
 *
 */
public class AddActivityRequest2 implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * adminId and type are boxed and stay null until set, unlike the int ids in other requests.
     */
    @d.m.d.g.c_2("admin_id")
    private Integer adminId;
    @d.m.d.g.c_2("center_img")
    private String centerImg;
    private String content;
    @d.m.d.g.c_2("content_img")
    private String contentImg;
    /**
     * endTime and startTime are Strings; nothing here checks their format or that startTime
     * precedes endTime.
     */
    @d.m.d.g.c_2("endtime")
    private String endTime;
    /**
     * img, centerImg and contentImg are three separate String fields, each null unless set.
     */
    private String img;
    private String name;
    @d.m.d.g.c_2("starttime")
    private String startTime;
    private Integer type;

    public AddActivityRequest2 setAdminId(Integer adminId) {
        this.adminId = adminId;
        return this;
    }

    public AddActivityRequest2 setCenterImg(String centerImg) {
        this.centerImg = centerImg;
        return this;
    }

    public AddActivityRequest2 setContent(String content) {
        this.content = content;
        return this;
    }

    public AddActivityRequest2 setContentImg(String contentImg) {
        this.contentImg = contentImg;
        return this;
    }

    public AddActivityRequest2 setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public AddActivityRequest2 setImg(String img) {
        this.img = img;
        return this;
    }

    public AddActivityRequest2 setName(String name) {
        this.name = name;
        return this;
    }

    public AddActivityRequest2 setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public AddActivityRequest2 setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "addActivity";
    }
}
