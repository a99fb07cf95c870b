/*
 * Dashboard payload that Gson fills from JSON. Compact keys such as campusrank, cdnum, gwrank,
 * smnum and xz_money are mapped by @SerializedName, and the rest come from keys matching the field
 * names. Nothing is computed; each getter returns the parsed value or null.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashboardData {
  private Announcement calendar;
  @SerializedName(value = "campusrank")
  private ArrayList<CampusWelfare> campusRank;
  @SerializedName(value = "cdnum")
  private String cdNum;
  @SerializedName(value = "gwrank")
  private ArrayList<CampusDetail> gwRank;
  private TeacherInfo indexInfo;
  private String zb;
  private Integer newInfo;
  @SerializedName(value = "smnum")
  private String smNum;
  @SerializedName(value = "xz_money")
  private String xzMoney;

  public Announcement getCalendar() {
    return calendar;
  }

  public ArrayList<CampusWelfare> getCampusRank() {
    return campusRank;
  }

  public String getCdNum() {
    return cdNum;
  }

  public ArrayList<CampusDetail> getGwRank() {
    return gwRank;
  }

  public TeacherInfo getIndexInfo() {
    return indexInfo;
  }

  public Integer getNewInfo() {
    return newInfo;
  }

  public String getSmNum() {
    return smNum;
  }

  public String getXzMoney() {
    return xzMoney;
  }

  /**
   * Exposes the zb field under a different name; the JSON key is still zb.
   */
  public String getIndicator() {
    return zb;
  }

}
