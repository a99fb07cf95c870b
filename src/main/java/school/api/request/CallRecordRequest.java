package school.api.request;

/**
 * 获取回访记录
 */

public class CallRecordRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * id is an Integer and stays null until setId is called.
     */
    private Integer id;

    public CallRecordRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

    @Override
    public String d() {
        return "callRecord";
    }
}
