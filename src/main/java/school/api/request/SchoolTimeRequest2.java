/*
 * Sends one date string to "index/teacher/" + "schoolTime". The value is sent as given, with no
 * format check.
 */
package school.api.request;

public class SchoolTimeRequest2 implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String date;

    public SchoolTimeRequest2 setDate(String date) {
        this.date = date;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "schoolTime";
    }
}
