/*
 * Request for classTimeDel under index/Headmaster/. It has the same content, id and type fields as
 * ClassConfirmRequest but a different path.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class ClassTimeDelRequest implements IRequestApi, IRequestPath {
    /**
     * No field has a default, so unset ones stay null.
     */
    private String content;
    private Integer id;
    private Integer type;

    public ClassTimeDelRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassTimeDelRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public ClassTimeDelRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "classTimeDel";
    }

    /**
     * Joined ahead of the api string, this path gives index/Headmaster/classTimeDel.
     */
    @Override
    public String getPath() {
        return "index/Headmaster/";
    }
}
