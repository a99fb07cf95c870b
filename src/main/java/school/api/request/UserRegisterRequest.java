/*
 * Registration request for user/register, carrying phone, code and password strings.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * 用户注册接口
 */
public final class UserRegisterRequest implements IRequestApi {
    /**
     * Each stays null until its setter runs. The setters may be called in any order.
     */
    private String phone;
    private String code;
    private String password;

    public UserRegisterRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public UserRegisterRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserRegisterRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/register";
    }
}
