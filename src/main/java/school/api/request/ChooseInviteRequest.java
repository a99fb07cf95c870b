package school.api.request;

/**
 * 选择邀请小朋友
 */
public class ChooseInviteRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @d.m.d.g.c_2("campus_id")
    private Integer campusId;

    public ChooseInviteRequest setCampusId(Integer campusId) {
        this.campusId = campusId;
        return this;
    }

    /**
     * This is the only a() here that starts with capitals: "Index/Teacher/".
     */
    @Override
    public String a() {
        return "Index/Teacher/";
    }

    @Override
    public String d() {
        return "chooseInvite";
    }
}
