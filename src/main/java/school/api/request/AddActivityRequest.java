/*
 * Builds the parameters for the addActivity endpoint under index/Administration/: a name, type,
 * time range, three image strings, content text, an id and an admin id, all set through chaining
 * setters.
 */
package school.api.request;

public class AddActivityRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    //	名称
    private String name;
    private Integer type;
    //	开始时间
    @com.hjq.http.annotation.HttpRename("starttime")
    private String startTime;
    /**
     * Start and end times are passed through as plain strings under starttime and endtime; this
     * class checks no format or order.
     */
    @com.hjq.http.annotation.HttpRename("endtime")
    private String endTime;
    private String img;
    /**
     * Of the image fields, img keeps its name while center_img and content_img are renamed from
     * the camel-case fields.
     */
    @com.hjq.http.annotation.HttpRename("center_img")
    private String centerImg;
    private String content;
    @com.hjq.http.annotation.HttpRename("content_img")
    private String contentImg;
    /**
     * All boxed fields, these included, stay null until their setters run.
     */
    private Integer id;
    @com.hjq.http.annotation.HttpRename("admin_id")
    private Integer adminId;

    /**
     * Setters follow alphabetical rather than field order and each returns this, so any subset
     * chains in any order.
     */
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
    public String getApi() {
        return "addActivity";
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

}
