/*
 * Describes one add-class call as an EasyHttp request object. The caller fills it through chained
 * setters, and each setter stores one field. When the request is sent, each field goes out under
 * the key in its HttpRename annotation. The endpoint is the getPath() value "index/Consultant/"
 * joined with the getApi() value "addClass", which gives "index/Consultant/addClass". The object
 * keeps its state only in these fields and needs no set order.
 */
package school.api.request;

/**
 * 加课请求
 */

public class AddClassRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * The Java names put the digit last while the keys put it first, so activeMoney1 is sent as
     * "active1_money". Money values are kept as strings, so any number formatting is left to the
     * caller.
     */
    @com.hjq.http.annotation.HttpRename("active1_money")
    private String activeMoney1;
    @com.hjq.http.annotation.HttpRename("active2_money")
    private String activeMoney2;
    @com.hjq.http.annotation.HttpRename("active3_money")
    private String activeMoney3;
    /**
     * Only two type fields exist, "active1_type" and "active2_type", against three money fields.
     * Nothing here pairs a type with a money value.
     */
    @com.hjq.http.annotation.HttpRename("active1_type")
    private Integer activeType1;
    @com.hjq.http.annotation.HttpRename("active2_type")
    private Integer activeType2;
    /**
     * The start and end times are plain strings sent under "starttime" and "endtime". This class
     * does not check their format or that the start comes before the end.
     */
    @com.hjq.http.annotation.HttpRename("endtime")
    private String endTime;
    @com.hjq.http.annotation.HttpRename("fees_id")
    private Integer feesId;
    @com.hjq.http.annotation.HttpRename("fees_remark")
    private String feesRemark;
    @com.hjq.http.annotation.HttpRename("grade_id")
    private Integer gradeId;
    /**
     * The koubei pair mixes types: the student is sent by name as a string, while the teacher is
     * sent by Integer id.
     */
    @com.hjq.http.annotation.HttpRename("koubei_student_name")
    private String kouBeiStudentName;
    @com.hjq.http.annotation.HttpRename("koubei_teacher_id")
    private Integer kouBeiTeacherId;
    /**
     * The Java name numbers differs from the key "nums", and the value is a string rather than a
     * number.
     */
    @com.hjq.http.annotation.HttpRename("nums")
    private String numbers;
    @com.hjq.http.annotation.HttpRename("pay_type")
    private Integer payType;
    @com.hjq.http.annotation.HttpRename("price_id")
    private Integer priceId;
    @com.hjq.http.annotation.HttpRename("send_id")
    private String sendId;
    /**
     * The shishou, yingshou and yuanjia values are all strings, so no sum or check between them
     * happens in this class.
     */
    @com.hjq.http.annotation.HttpRename("shishou")
    private String shiShou;
    @com.hjq.http.annotation.HttpRename("source_id")
    private Integer sourceId;
    @com.hjq.http.annotation.HttpRename("starttime")
    private String startTime;
    @com.hjq.http.annotation.HttpRename("student_id")
    private Integer studentId;
    @com.hjq.http.annotation.HttpRename("tiyan_teacher_id")
    private Integer tiYanTeacherId;
    @com.hjq.http.annotation.HttpRename("yingshou")
    private String yingShou;
    @com.hjq.http.annotation.HttpRename("yuanjia")
    private String yuanJia;

    /**
     * The key "c_no" is set through setCNo; like the other String and Integer fields, it stays
     * null until that setter is called.
     */
    @com.hjq.http.annotation.HttpRename("c_no")
    private String cNo;

    /**
     * Every setter here only assigns its field and returns this, so a request can be built in one
     * chained expression; no setter checks its input.
     */
    public AddClassRequest setActiveMoney1(String activeMoney1) {
        this.activeMoney1 = activeMoney1;
        return this;
    }

    public AddClassRequest setActiveMoney2(String activeMoney2) {
        this.activeMoney2 = activeMoney2;
        return this;
    }

    public AddClassRequest setActiveMoney3(String activeMoney3) {
        this.activeMoney3 = activeMoney3;
        return this;
    }

    public AddClassRequest setActiveType1(Integer activeType1) {
        this.activeType1 = activeType1;
        return this;
    }

    public AddClassRequest setActiveType2(Integer activeType2) {
        this.activeType2 = activeType2;
        return this;
    }

    public AddClassRequest setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public AddClassRequest setFeesId(Integer feesId) {
        this.feesId = feesId;
        return this;
    }

    public AddClassRequest setFeesRemark(String feesRemark) {
        this.feesRemark = feesRemark;
        return this;
    }

    public AddClassRequest setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    public AddClassRequest setKouBeiStudentName(String kouBeiStudentName) {
        this.kouBeiStudentName = kouBeiStudentName;
        return this;
    }

    public AddClassRequest setKouBeiTeacherId(Integer kouBeiTeacherId) {
        this.kouBeiTeacherId = kouBeiTeacherId;
        return this;
    }

    public AddClassRequest setNumbers(String numbers) {
        this.numbers = numbers;
        return this;
    }

    public AddClassRequest setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public AddClassRequest setPriceId(Integer priceId) {
        this.priceId = priceId;
        return this;
    }

    public AddClassRequest setSendId(String sendId) {
        this.sendId = sendId;
        return this;
    }

    public AddClassRequest setShiShou(String shiShou) {
        this.shiShou = shiShou;
        return this;
    }

    public AddClassRequest setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AddClassRequest setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public AddClassRequest setStudentId(Integer studentId) {
        this.studentId = studentId;
        return this;
    }

    public AddClassRequest setTiYanTeacherId(Integer tiYanTeacherId) {
        this.tiYanTeacherId = tiYanTeacherId;
        return this;
    }

    public AddClassRequest setYingShou(String yingShou) {
        this.yingShou = yingShou;
        return this;
    }

    public AddClassRequest setYuanJia(String yuanJia) {
        this.yuanJia = yuanJia;
        return this;
    }

    public AddClassRequest setCNo(String cNo) {
        this.cNo = cNo;
        return this;
    }

    /**
     * Shared by every consultant request in this package, for example AddVisitCallRecordRequest
     * and SetTyTeacherRequest.
     */
    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "addClass";
    }
}
