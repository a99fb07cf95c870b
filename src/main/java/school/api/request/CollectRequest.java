/*
 * Sends a day, a month and a year to "index/Headmaster/" + "collect". All three are strings that
 * start as null.
 */
package school.api.request;

/**
 * 汇总
 */

public class CollectRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * The day value is not sent under "day" but under the key "typeriodpe". A change to this key
     * would change what the server receives.
     */
    @com.hjq.http.annotation.HttpRename("typeriodpe")
    private String day;
    private String month;
    private String year;

    public CollectRequest setDay(String day) {
        this.day = day;
        return this;
    }

    public CollectRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CollectRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    @Override
    public String getApi() {
        return "collect";
    }
}
