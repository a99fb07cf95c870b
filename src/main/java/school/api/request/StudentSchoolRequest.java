/*
 * Queries studentSchool under index/Consultant/ with one school name string.
 */
package school.api.request;

public class StudentSchoolRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    /**
     * The field is camel-case but the key sent is schoolname.
     */
    @com.hjq.http.annotation.HttpRename("schoolname")
    private String schoolName;

    public StudentSchoolRequest setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    @Override
    public String getApi() {
        return "studentSchool";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

}
