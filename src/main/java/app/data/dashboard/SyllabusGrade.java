/*
 * One syllabus entry from Gson: an id, its syllabus_time string and a list of GradeInfo grades,
 * each carrying its own students.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyllabusGrade {

  private ArrayList<GradeInfo> grade;
  private int id;
  @SerializedName(value = "syllabus_time")
  private String syllabusTime;

  public ArrayList<GradeInfo> getGrade() {
    return grade;
  }

  public int getId() {
    return id;
  }

  public String getSyllabusTime() {
    return syllabusTime;
  }
}
