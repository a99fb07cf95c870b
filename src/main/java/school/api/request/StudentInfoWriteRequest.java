/*
 * Sends only a birthday string to studentInfoWrite; it stays null until setBirthday is called.
 */
package school.api.request;

/**
 * 用户基本信息填写
 *
 */
public class StudentInfoWriteRequest implements com.hjq.http.config.IRequestApi {
    private String birthday;

    public StudentInfoWriteRequest setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    @Override
    public String getApi() {
        return "studentInfoWrite";
    }
}
