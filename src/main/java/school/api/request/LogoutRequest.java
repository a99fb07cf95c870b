package school.api.request;

/**
 * describe: 退出请求
 */
public final class LogoutRequest implements d.m.d.j.c_2 {

    @Override
    public String d() {
        return "user/logout";
    }

}
