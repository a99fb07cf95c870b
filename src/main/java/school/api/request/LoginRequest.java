package school.api.request;

/**
 * describe: 登录请求
 */
public final class LoginRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.a_2
    private String Cookie = "";
    private String code;
    @d.m.d.g.c_2("type")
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

    public LoginRequest addSessionId(String sessionId) {
        this.Cookie = Cookie + "PHPSESSID=" + sessionId;
        return this;
    }

    @Override
    public String a() {
        return "index/Login/";
    }

    @Override
    public String d() {
        return "login";
    }

}
