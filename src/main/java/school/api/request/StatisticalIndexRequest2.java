/*
 * Names the "index/Administration/" + "statisticalIndex" endpoint and carries no fields of its
 * own.
 */
package school.api.request;

/**
 * 数据统计首页
 */
public class StatisticalIndexRequest2 implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "statisticalIndex";
    }
}
