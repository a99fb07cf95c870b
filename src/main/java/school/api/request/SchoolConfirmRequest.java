/*
 * Sends type, id and content to schoolConfirm under index/teacher/; setters return this for
 * chaining.
 */
package school.api.request;

public class SchoolConfirmRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    /**
     * None of these fields is renamed, so the keys are type, id and content as declared.
     */
    private Integer type;
    private Integer id;
    private String content;

    public SchoolConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SchoolConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public SchoolConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "schoolConfirm";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

}
