/*
 * Fieldless request for user/info, with the slash inside the api string.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public final class UserInfoRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "user/info";
    }
}
