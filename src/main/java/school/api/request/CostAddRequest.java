/*
 * Adds a cost entry through costAdd on the Administration path, carrying an amount, a year and
 * month, a source id sent as source_id, and an id.
 */
package school.api.request;

public class CostAddRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * fees, year and month are Strings, so the amount and the period are passed in whatever text
     * form the caller builds; no number parsing happens here.
     */
    private String fees;
    private Integer id;
    private String month;
    @com.hjq.http.annotation.HttpRename("source_id")
    private Integer sourceId;
    private String year;

    public CostAddRequest setFees(String fees) {
        this.fees = fees;
        return this;
    }

    public CostAddRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public CostAddRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CostAddRequest setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public CostAddRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "costAdd";
    }
}
