/*
 * Request for schoolStudent under index/Consultant/, taking an id and a keyword.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class SchoolStudentRequest implements IRequestApi, IRequestPath {
    /**
     * An int, so 0 when setId is skipped.
     */
    private int id;
    /**
     * The rename gives the same name keyword, so the key sent matches the field name.
     */
    @com.hjq.http.annotation.HttpRename("keyword")
    private String keyword;

    public SchoolStudentRequest setId(int id) {
        this.id = id;
        return this;
    }

    public SchoolStudentRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public String getApi() {
        return "schoolStudent";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
