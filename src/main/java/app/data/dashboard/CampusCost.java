/*
 * One campus row as Gson reads it, used by VisitStats for both of its rankings. Money values stay
 * strings, and campusId is a primitive int, so a missing key reads as 0.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusCost {

  @SerializedName(value = "campus_id")
  private int campusId;
  @SerializedName(value = "campus_name")
  private String campusName;
  private String fees;
  @SerializedName(value = "wc_money")
  private String wcMoney;

  public int getCampusId() {
    return campusId;
  }

  public String getCampusName() {
    return campusName;
  }

  public String getFees() {
    return fees;
  }

  public String getWcMoney() {
    return wcMoney;
  }
}
