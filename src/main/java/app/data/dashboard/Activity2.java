/*
 * Holds one activity record as Gson reads it from JSON. Snake_case keys are mapped onto camelCase
 * fields by @SerializedName, and every other field is read from a key spelled like the field.
 * Instances travel inside HomeData, once as a list and once singly, and StudentListResult names
 * the class as its BaseResponse type argument. Getters return the stored references as they are
 * and setters overwrite them, so there is no validation or derived state. Implementing
 * Serializable lets whole records, including the image list, go through Java object serialization.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Activity2 implements Serializable {
    /**
     * Number fields are boxed Integers, so a key absent from the JSON leaves them null rather than
     * 0. A caller that unboxes one, for example with type == 1, throws NullPointerException on
     * such a record.
     */
    private Integer type;
    private String name;
    private Integer id;
    /**
     * With no annotation, Gson matches the upper-case JSON key PV exactly, so renaming the field
     * would silently stop it being filled.
     */
    private String PV;
    @SerializedName(value = "admin_id")
    private Integer adminId;
    @SerializedName(value = "admin_name")
    private String adminName;
    @SerializedName(value = "admin_tel")
    private String adminTel;
    @SerializedName(value = "admin_header_img")
    private String adminHeaderImg;
    /**
     * 校区ID
     */
    @SerializedName(value = "campus_id")
    private Integer campusId;
    @SerializedName(value = "campus_name")
    private String campusName;
    private String img;
    private Integer status;
    @SerializedName(value = "add_user_id")
    private Integer addUserId;
    @SerializedName(value = "add_user_name")
    private String addUserName;
    /**
     * Times, including starttime and endtime below, stay as the raw strings the server sends;
     * nothing here parses or checks their format.
     */
    @SerializedName(value = "add_time")
    private String addTime;
    @SerializedName(value = "is_del")
    private Integer isDel;

    @SerializedName(value = "center_img")
    private String centerImg;

    private String content;

    /**
     * 开始时间
     */
    @SerializedName(value = "starttime")
    private String startTime;

    /**
     * 结束时间
     */
    @SerializedName(value = "endtime")
    private String endTime;
    /**
     * 审批状态
     */
    @SerializedName(value = "approve_status")
    private Integer approveStatus;

    /**
     * Kept as the ArrayList Gson builds, and null when the key is missing. getContentImg hands
     * back this same list, so changes a caller makes to it show up in this record.
     */
    @SerializedName(value = "content_img")
    private ArrayList<String> contentImg;

    public String getAddTime() {
        return addTime;
    }

    public Integer getAddUserId() {
        return addUserId;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getAdminHeaderImg() {
        return adminHeaderImg;
    }

    public Integer getAdminId() {
        return adminId;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminTel() {
        return adminTel;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public Integer getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getCenterImg() {
        return centerImg;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getContentImg() {
        return contentImg;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public String getName() {
        return name;
    }

    public String getPV() {
        return PV;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Setters replace a field outright without checks, which is how code outside JSON parsing
     * builds or edits a record.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddUserId(Integer addUserId) {
        this.addUserId = addUserId;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public void setAdminId(Integer adminId) {
        this.adminId = adminId;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminTel(String adminTel) {
        this.adminTel = adminTel;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setCampusId(Integer campusId) {
        this.campusId = campusId;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public void setCenterImg(String centerImg) {
        this.centerImg = centerImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentImg(ArrayList<String> contentImg) {
        this.contentImg = contentImg;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPV(String PV) {
        this.PV = PV;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * Activity2 objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4983626632163591298L;
}
