/*
 * Visit dashboard payload read by Gson, reusing CampusCost for both the campusrank and costrank
 * lists; visitNum and xzNum are kept as strings.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VisitStats {
  private Announcement calendar;
  @SerializedName(value = "campusrank")
  private ArrayList<CampusCost> campusRank;
  @SerializedName(value = "costrank")
  private ArrayList<CampusCost> costRank;
  private TeacherInfo indexInfo;
  private String zb;
  private String visitNum;
  private String xzNum;

  public Announcement getCalendar() {
    return calendar;
  }

  public ArrayList<CampusCost> getCampusRank() {
    return campusRank;
  }

  public ArrayList<CampusCost> getCostRank() {
    return costRank;
  }

  public TeacherInfo getIndexInfo() {
    return indexInfo;
  }

  public String getVisitNum() {
    return visitNum;
  }

  public String getXzNum() {
    return xzNum;
  }

  /**
   * Returns the zb field; the JSON key is still zb, not indicator.
   */
  public String getIndicator() {
    return zb;
  }
}
