package school.api.request;

/**
 * 申请转班
 */
public class ClassConversionRequest implements d.m.d.j.c_2 {
    @d.m.d.g.c_2("class_name")
    private String className;
    private String content;
    /**
     * sgId is a primitive int, so it reads 0 until set. className and content stay null.
     */
    @d.m.d.g.c_2("sg_id")
    private int sgId;

    public ClassConversionRequest setClassName(String className) {
        this.className = className;
        return this;
    }

    public ClassConversionRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassConversionRequest setSgId(int sgId) {
        this.sgId = sgId;
        return this;
    }

    @Override
    public String d() {
        return "classConversion";
    }
}
