/*
 * Request for classConfirm under index/teacher/, with content, id and type filled through chained
 * setters that each return the same object.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class ClassConfirmRequest implements IRequestApi, IRequestPath {
    /**
     * None of the three fields has a default, so any left unset stays null.
     */
    private String content;
    private Integer id;
    private Integer type;

    public ClassConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public ClassConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "classConfirm";
    }

    /**
     * Joined ahead of the api string, this path yields index/teacher/classConfirm.
     */
    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
