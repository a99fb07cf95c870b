/*
 * Sends one "classDay" string to the "studentSday" endpoint. It implements only IRequestApi and
 * gives no path.
 */
package school.api.request;

/**
 * 根据日期获取
 */

public class StudentDayRequest implements com.hjq.http.config.IRequestApi {
    /**
     * This field has no HttpRename, so the key stays camelCase "classDay", unlike the snake_case
     * keys elsewhere.
     */
    private String classDay;

    public StudentDayRequest setClassDay(String classDay) {
        this.classDay = classDay;
        return this;
    }

    @Override
    public String getApi() {
        return "studentSday";
    }
}
