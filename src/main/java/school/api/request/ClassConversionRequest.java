/*
 * Sends "class_name", "content" and "sg_id" to the "classConversion" endpoint. It implements only
 * IRequestApi, so it gives no path.
 */
package school.api.request;

/**
 * 申请转班
 */
public class ClassConversionRequest implements com.hjq.http.config.IRequestApi {
    @com.hjq.http.annotation.HttpRename("class_name")
    private String className;
    private String content;
    /**
     * Unlike the boxed ids in other requests, this is a primitive int, so it holds 0 when setSgId
     * is never called.
     */
    @com.hjq.http.annotation.HttpRename("sg_id")
    private int sgId;

    public ClassConversionRequest setClassName(String className) {
        this.className = className;
        return this;
    }

    public ClassConversionRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassConversionRequest setSgId(int sgId) {
        this.sgId = sgId;
        return this;
    }

    @Override
    public String getApi() {
        return "classConversion";
    }
}
