/*
 * Sends content, id and type to "index/teacher/" + "freezeConfirm". All three start as null, and
 * no field is renamed.
 */
package school.api.request;

/**
 * 审批
 */
public class FreezeConfirmRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String content;
    private Integer id;
    /**
     * This is a boxed Integer, unlike the int type fields in the list requests, so it can be left
     * null.
     */
    private Integer type;

    public FreezeConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public FreezeConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public FreezeConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "freezeConfirm";
    }
}
