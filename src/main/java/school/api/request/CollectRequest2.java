/*
 * Fieldless request that only names the collect endpoint.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public final class CollectRequest2 implements IRequestApi {
    @Override
    public String getApi() {
        return "collect";
    }
}
