/*
 * Describes one call to ajax_info_status under index/Consultant/, carrying a single optional
 * value.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class AjaxInfoStatusRequest implements IRequestApi, IRequestPath {
    /**
     * Sent under the key info_visit. As an Integer it stays null until setInfoVisit is called.
     */
    @com.hjq.http.annotation.HttpRename("info_visit")
    private Integer infoVisit;

    public AjaxInfoStatusRequest setInfoVisit(Integer infoVisit) {
        this.infoVisit = infoVisit;
        return this;
    }

    @Override
    public String getApi() {
        return "ajax_info_status";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
