package school.api.request;

/**
 * 设置密码
 *
 */
public final class PasswordRequest implements com.hjq.http.config.IRequestApi {
    private String code;
    private String password;
    private String phone;

    public PasswordRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public PasswordRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public PasswordRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Only IRequestApi is implemented, so getApi() is the only string here and there is no getPath() override.
     */
    @Override
    public String getApi() {
        return "user/password";
    }
}
