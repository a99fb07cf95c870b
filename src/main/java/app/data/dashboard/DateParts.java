/*
 * Mutable holder of a date split into year, month and day strings. The constructor sets all three
 * and each setter replaces one; nothing is checked, so any text, including null, is stored as
 * given.
 */
package app.data.dashboard;

public class DateParts {
    private String year;
    private String month;
    private String day;

    public DateParts (String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
