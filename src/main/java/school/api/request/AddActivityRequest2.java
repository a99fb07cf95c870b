/*
 * Collects the fields for creating an activity and sends them to addActivity under the
 * Administration path. Each setter stores one value and returns this, so a caller can build the
 * whole request in one chained expression before handing it to the HTTP client. The snake-case
 * keys come from HttpRename, while content, img, name and type go out under their own field names.
 */
package school.api.request;

/**
 * 添加活动
 *
 */
public class AddActivityRequest2 implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("admin_id")
    private Integer adminId;
    @com.hjq.http.annotation.HttpRename("center_img")
    private String centerImg;
    private String content;
    @com.hjq.http.annotation.HttpRename("content_img")
    private String contentImg;
    /**
     * Start and end times are plain strings, so their format is whatever the caller passes;
     * nothing in this class checks that the end comes after the start.
     */
    @com.hjq.http.annotation.HttpRename("endtime")
    private String endTime;
    private String img;
    private String name;
    @com.hjq.http.annotation.HttpRename("starttime")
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
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "addActivity";
    }
}
