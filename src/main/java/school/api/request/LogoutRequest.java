/*
 * Calls user/logout with no parameters under the server's common path, having no getPath.
 */
package school.api.request;

/**
 * describe: 退出请求
 */
public final class LogoutRequest implements com.hjq.http.config.IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }

}
