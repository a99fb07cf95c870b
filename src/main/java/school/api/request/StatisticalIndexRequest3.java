/*
 * Fieldless request for statisticalIndex under index/Headmaster/, so sending it needs nothing
 * beyond construction.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

/**
 * 统计数据接口
 */
public class StatisticalIndexRequest3 implements IRequestApi, IRequestPath {
    @Override
    public String getApi() {
        return "statisticalIndex";
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }
}
