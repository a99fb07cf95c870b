/*
 * Sends two ids to addGradeClassTimes under index/teacher/ through chaining setters.
 */
package school.api.request;

public class AddGradeClassTimesRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * The annotations fix the keys sg_id and sl_id, so renaming the Java fields leaves the sent
     * parameters unchanged.
     */
    @com.hjq.http.annotation.HttpRename("sg_id")
    private Integer sgId;
    @com.hjq.http.annotation.HttpRename("sl_id")
    private Integer slId;

    public AddGradeClassTimesRequest setSgId(Integer sgId) {
        this.sgId = sgId;
        return this;
    }

    public AddGradeClassTimesRequest setSlId(Integer slId) {
        this.slId = slId;
        return this;
    }

    @Override
    public String getApi() {
        return "addGradeClassTimes";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
