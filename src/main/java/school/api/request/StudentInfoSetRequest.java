/*
 * Updates a student's profile with a birthday, an avatar reference sent as header_img and a name
 * sent as user_name, all through studentInfoSet.
 */
package school.api.request;

/**
 * 学生信息修改
 *
 */
public class StudentInfoSetRequest implements com.hjq.http.config.IRequestApi {
    private String birthday;
    /**
     * All three fields are Strings, so any that are not set stay null.
     */
    @com.hjq.http.annotation.HttpRename("header_img")
    private String headerImg;
    @com.hjq.http.annotation.HttpRename("user_name")
    private String userName;

    public StudentInfoSetRequest setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public StudentInfoSetRequest setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
        return this;
    }

    public StudentInfoSetRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * No getPath() override; only IRequestApi is implemented.
     */
    @Override
    public String getApi() {
        return "studentInfoSet";
    }
}
