/*
 * Sends mobile, name and an Integer type to "index/Login/" + "cwxy". No field is renamed, and all
 * three start as null.
 */
package school.api.request;

/**
 * 游客登陆
 */

public class LoginRequest2 implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String mobile;
    private String name;
    /**
     * This is a boxed Integer, so it is null rather than 0 when setType is not called.
     */
    private Integer type;

    public LoginRequest2 setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginRequest2 setName(String name) {
        this.name = name;
        return this;
    }

    public LoginRequest2 setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Login/";
    }

    @Override
    public String getApi() {
        return "cwxy";
    }
}
