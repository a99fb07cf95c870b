package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * Final and fieldless, with no getPath() override.
 */
public final class EmptyRequest implements IRequestApi {
    @Override
    public String getApi() {
        return "";
    }
}
