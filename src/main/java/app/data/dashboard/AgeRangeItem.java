/*
 * An id paired with an age-range label. Both are set once in the constructor and never change,
 * since there are no setters.
 */
package app.data.dashboard;

public class AgeRangeItem {
    private String ageRange;
    private int id;

    public AgeRangeItem(int id, String ageRange) {
        this.id = id;
        this.ageRange = ageRange;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public int getId() {
        return id;
    }
}
