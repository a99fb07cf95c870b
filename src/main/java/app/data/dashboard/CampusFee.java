/*
 * Campus row read by Gson with the same keys as CampusCost. Money stays a string, and a missing
 * campus_id leaves campusId at 0 because it is a primitive int.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusFee {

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

  public String getWcMoney() {
    return wcMoney;
  }
}
