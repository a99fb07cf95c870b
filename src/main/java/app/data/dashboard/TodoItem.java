package app.data.dashboard;

/**
 * A to-do entry of the rector home: the kind of application (type), its name and how many wait.
 */
public class TodoItem {

    private final String name;
    private final int type;
    private final int count;

    public TodoItem(String name, int type, int count) {
        this.name = name;
        this.type = type;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
