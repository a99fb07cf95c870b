/*
 * An id and name pair whose toString returns the name, or null when no name was set.
 */
package app.data.dashboard;

public class NamedOption {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
