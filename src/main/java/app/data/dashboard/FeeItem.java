/*
 * Holds one fee line: the mx_ amounts come from Gson, while fees, count, itemType, mTime and qTime
 * are matched by field name. clone gives a shallow copy and setItemType returns this, so a row can
 * be duplicated and retagged in one expression such as item.clone().setItemType(1).
 */
package app.data.dashboard;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public class FeeItem implements Cloneable {
    @SerializedName("mx_num")
    private String mxNum;
    @SerializedName("mx_yingshou")
    private String mxYingShou;
    @SerializedName("mx_youhui")
    private String mxYouHui;
    @SerializedName("mx_shishou")
    private String mxShiShou;
    private String fees;
    private String count;
    private int itemType;
    private String mTime;
    private String qTime;

    @NonNull
    @Override
    public FeeItem clone() {
        // Returned only if super.clone throws, which it does not while FeeItem implements
        // Cloneable.
        FeeItem item = new FeeItem();
        try {
            // Shallow copy, but every field is a String or an int, so calling setters on the copy
            // does not affect the original.
            item = (FeeItem) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Unlike the other setters, this one returns this so calls can be chained.
     */
    public FeeItem setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMxNum() {
        return mxNum;
    }

    public void setMxNum(String mxNum) {
        this.mxNum = mxNum;
    }

    public String getMxShiShou() {
        return mxShiShou;
    }

    public void setMxShiShou(String mxShiShou) {
        this.mxShiShou = mxShiShou;
    }

    public String getMxYingShou() {
        return mxYingShou;
    }

    public void setMxYingShou(String mxYingShou) {
        this.mxYingShou = mxYingShou;
    }

    public String getMxYouHui() {
        return mxYouHui;
    }

    public void setMxYouHui(String mxYouHui) {
        this.mxYouHui = mxYouHui;
    }

    public String getMTime() {
        return mTime;
    }

    public void setMTime(String mTime) {
        this.mTime = mTime;
    }

    public String getQTime() {
        return qTime;
    }

    public void setQTime(String qTime) {
        this.qTime = qTime;
    }
}
