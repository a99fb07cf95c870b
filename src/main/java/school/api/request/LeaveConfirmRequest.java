/*
 * Request for leaveConfirm under index/teacher/. It has the same content, id and type fields as
 * ClassConfirmRequest and only a different api string.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class LeaveConfirmRequest implements IRequestApi, IRequestPath {
    /**
     * Each field is null until its setter runs. None has a default.
     */
    private String content;
    private Integer id;
    private Integer type;

    public LeaveConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public LeaveConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public LeaveConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "leaveConfirm";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
