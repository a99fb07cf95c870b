package school.api.request;

public class ApplyRequest implements d.m.d.j.c_2 {
    /**
     * type is a primitive int, so it holds 0 until set.
     */
    private int type;

    public ApplyRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "apply";
    }
}
