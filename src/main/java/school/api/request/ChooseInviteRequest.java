package school.api.request;

/**
 * 选择邀请小朋友
 */
public class ChooseInviteRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("campus_id")
    private Integer campusId;

    public ChooseInviteRequest setCampusId(Integer campusId) {
        this.campusId = campusId;
        return this;
    }

    /**
     * This is the only getPath() here that starts with capitals: "Index/Teacher/".
     */
    @Override
    public String getPath() {
        return "Index/Teacher/";
    }

    @Override
    public String getApi() {
        return "chooseInvite";
    }
}
