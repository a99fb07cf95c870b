package app.data.dashboard;

import java.io.Serializable;

/**
 * A school of the campus statistics: nature 1 is public, any other private; count is its number of
 * students.
 */
public class CampusStatistics implements Serializable {

    private int id;
    private String name;
    private int nature;
    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNature() {
        return nature;
    }

    public int getCount() {
        return count;
    }
}
