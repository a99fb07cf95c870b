/*
 * Requests one helpDetails entry by id. The id stays null until setId is called.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public class HelpDetailsRequest implements IRequestApi {
    private Integer id;

    public HelpDetailsRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "helpDetails";
    }
}
