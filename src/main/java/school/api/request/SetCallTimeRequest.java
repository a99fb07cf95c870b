/*
 * Request for setCallTime under index/Consultant/, pairing an id with a date string.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class SetCallTimeRequest implements IRequestApi, IRequestPath {
    /**
     * The date is passed on as given. This class does no parsing or format check.
     */
    private String date;
    private Integer id;

    public SetCallTimeRequest setDate(String date) {
        this.date = date;
        return this;
    }

    public SetCallTimeRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "setCallTime";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
