package school.api.request;

import d.m.d.j.c_2;

/**
 * Final and fieldless. The whole request is the single string below.
 */
public final class UserInfoRequest implements c_2 {
    @Override
    public String d() {
        return "user/info";
    }
}
