/*
 * A read-only int id and type pair. With no setters, both stay 0 unless set reflectively.
 */
package app.data.dashboard;

public class IdTypePair {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
