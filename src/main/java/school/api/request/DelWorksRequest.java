package school.api.request;

/**
 * 删除作品
 *
 */
public class DelWorksRequest implements d.m.d.j.c_2 {
    /**
     * workId is an int, so it is 0 if never set.
     */
    @d.m.d.g.c_2("work_id")
    private int workId;

    public DelWorksRequest setWorkId(int workId) {
        this.workId = workId;
        return this;
    }

    @Override
    public String d() {
        return "delworks";
    }
}
