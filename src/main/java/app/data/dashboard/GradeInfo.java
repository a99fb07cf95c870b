/*
 * One grade with its student list, nested inside SyllabusGrade.grade when Gson parses a syllabus.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GradeInfo {

  private String count;
  @SerializedName(value = "grade_id")
  private int gradeId;
  @SerializedName(value = "grade_name")
  private String gradeName;
  /**
   * The only field with a setter, so callers can flip it after parsing; it reads false whenever
   * the JSON has no open key.
   */
  private boolean open;
  private ArrayList<UserInfo> student;

  public String getCount() {
    return count;
  }

  public int getGradeId() {
    return gradeId;
  }

  public String getGradeName() {
    return gradeName;
  }

  public ArrayList<UserInfo> getStudent() {
    return student;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }
}
