package school.api.request;

public class TeacherInfoSetRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * Same header_img and user_name annotations as StudentInfoSetRequest, but with the teacher getPath()
     * path and no birthday.
     */
    @com.hjq.http.annotation.HttpRename("header_img")
    private String headerImg;
    @com.hjq.http.annotation.HttpRename("user_name")
    private String userName;

    public TeacherInfoSetRequest setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
        return this;
    }

    public TeacherInfoSetRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "teacherInfoSet";
    }
}
