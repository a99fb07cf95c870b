/*
 * Row model that Gson fills from JSON for request lists such as ApplyListResult and
 * HomeData.apply, carrying class, campus, lesson and freeze details along with names. Three fields
 * accept alternate keys, so the same class parses responses that name them differently. queryType,
 * selected and stateText have setters, so list code can mark and relabel rows after parsing. The
 * constructor builds bare entries that carry only a status and its label.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class LeaveApply {
  @SerializedName(value = "total_class_times")
  private String totalClassTimes;
  //申请时间
  @SerializedName(value = "addtime")
  private String addTime;
  /**
   * Accepts either leave_content or content; if both keys appear, Gson keeps whichever it reads
   * last.
   */
  @SerializedName(alternate = "content", value = "leave_content")
  private String applyReason;
  //申请校区
  @SerializedName(value = "campus_id")
  private int campusId;
  @SerializedName(value = "campus_name")
  private String campusName;
  //申请班级
  @SerializedName(value = "class_id")
  private int classId;
  @SerializedName(value = "class_name")
  private String className;
  //申请课时
  @SerializedName(value = "class_times")
  private String classTimes;
  /**
   * Accepts id or sg_id the same way. With {"id":5,"sg_id":9} the field ends up 9, because sg_id
   * is read last.
   */
  @SerializedName(alternate = "sg_id", value = "id")
  private int id;
  /**
   * Filled from the single-letter key c; a missing key leaves 0.
   */
  @SerializedName(value = "c")
  private int count;

  private String week;
  //冻结结束时间
  @SerializedName(value = "freeze_end_time")
  private String freezeEndTime;
  //冻结开始时间
  @SerializedName(value = "freeze_start_time")
  private String freezeStartTime;
  //冻结课时
  @SerializedName(value = "freeze_time")
  private String freezeTime;
  @SerializedName(value = "no_content")
  private String noContent;
  @SerializedName(value = "freeze_type")
  private String freezeType;
  @SerializedName(value = "student_name")
  private String studentName;
  @SerializedName(value = "teacher_id")
  private String teacherId;
  @SerializedName(value = "teacher_name")
  private String teacherName;
  /**
   * Has no annotation, so Gson looks for a queryType key. Otherwise it stays 0 until setQueryType
   * gives it a value.
   */
  private int queryType;
  //课程ID
  @SerializedName(value = "ss_id")
  private int ssId;
  private int uid;
  //课程班级名字
  @SerializedName(value = "sg_name")
  private String sgName;
  /**
   * If both lesson_name and ss_name appear, the last one read wins, as for id.
   */
  @SerializedName(alternate = "ss_name", value = "lesson_name")
  private String lessonName;
  @SerializedName(value = "sl_name")
  private String slName;
  //用户名字
  @SerializedName(value = "user_name")
  private String userName;
  //老校区
  @SerializedName(value = "old_campus_id")
  private int oldCampusId;
  //老校区名字
  @SerializedName(value = "old_campus_name")
  private String oldCampusName;
  private String stateText;
  /**
   * A primitive int: getStatus boxes it, so it never returns null, and a row parsed without a
   * status key reports 0.
   */
  private int status;
  //申请课程时间
  @SerializedName(value = "ss_time")
  private String ssTime;
  //申请课程时长
  @SerializedName(value = "ss_classtime")
  private String ssClassTime;
  /**
   * Defaults to false after parsing unless the JSON has a selected key; setSelected changes it
   * afterwards.
   */
  private boolean selected;


  /**
   * Builds a local entry with only a status and a label; every other field stays at its default,
   * so ints read 0 and strings null. Passing a null status throws NullPointerException when it is
   * unboxed into the int field.
   */
  public LeaveApply(Integer status, String stateText) {
    this.status = status;
    this.stateText = stateText;
  }

  public String getTeacherId() {
    return teacherId;
  }

  public String getTeacherName() {
    return teacherName;
  }

  public String getTotalClassTimes() {
    return totalClassTimes;
  }

  public int getUid() {
    return uid;
  }

  public String getUserName() {
    return userName;
  }

  public String getWeek() {
    return week;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setQueryType(int queryType) {
    this.queryType = queryType;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setStateText(String stateText) {
    this.stateText = stateText;
  }

  public String getAddTime() {
    return addTime;
  }

  public String getApplyReason() {
    return applyReason;
  }

  public int getCampusId() {
    return campusId;
  }

  public String getCampusName() {
    return campusName;
  }

  public int getClassId() {
    return classId;
  }

  public String getClassName() {
    return className;
  }

  public String getClassTimes() {
    return classTimes;
  }

  public int getCount() {
    return count;
  }


  public String getFreezeEndTime() {
    return freezeEndTime;
  }

  public String getFreezeStartTime() {
    return freezeStartTime;
  }

  public String getFreezeTime() {
    return freezeTime;
  }

  public String getFreezeType() {
    return freezeType;
  }

  public int getId() {
    return id;
  }

  public String getLessonName() {
    return lessonName;
  }

  public String getNoContent() {
    return noContent;
  }

  public int getOldCampusId() {
    return oldCampusId;
  }

  public String getOldCampusName() {
    return oldCampusName;
  }

  public int getQueryType() {
    return queryType;
  }

  public String getSgName() {
    return sgName;
  }

  public String getSlName() {
    return slName;
  }

  public String getSsClassTime() {
    return ssClassTime;
  }

  public int getSsId() {
    return ssId;
  }

  public String getSsTime() {
    return ssTime;
  }

  public String getStateText() {
    return stateText;
  }

  public Integer getStatus() {
    return status;
  }

  public String getStudentName() {
    return studentName;
  }
}
