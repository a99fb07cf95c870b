/*
 * Request for xkComplete under index/Headmaster/, scoped by quarter and year strings. Unlike
 * ResultsCompleteRequest, it has no month.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class XkCompleteRequest implements IRequestApi, IRequestPath {
    /**
     * Both stay null until their setters run.
     */
    private String quarter;
    private String year;

    public XkCompleteRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public XkCompleteRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getApi() {
        return "xkComplete";
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }
}
