/*
 * Login call to login under index/Login/ sending code, mobile and the identity value under the key
 * type, plus a Cookie header.
 */
package school.api.request;

/**
 * describe: 登录请求
 */
public final class LoginRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    /**
     * Marked as a header rather than a parameter; it starts empty.
     */
    @com.hjq.http.annotation.HttpHeader
    private String Cookie = "";
    private String code;
    @com.hjq.http.annotation.HttpRename("type")
    private int identity;

    private String mobile;


    public LoginRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public LoginRequest setIdentity(int identity) {
        this.identity = identity;
        return this;
    }

    public LoginRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * Appends to the current Cookie, so on a fresh request sessionId abc gives PHPSESSID=abc.
     */
    public LoginRequest addSessionId(String sessionId) {
        this.Cookie = Cookie + "PHPSESSID=" + sessionId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Login/";
    }

    @Override
    public String getApi() {
        return "login";
    }

}
