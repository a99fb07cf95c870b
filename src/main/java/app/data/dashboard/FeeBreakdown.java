/*
 * Holds one fee breakdown row that Gson fills from the mx_, wc_ and other short keys, plus target
 * and itemType, which have no key mapping. clone makes a copy and setItemType returns this, so the
 * two chain as feeBreakdown.clone().setItemType(2). Every field has a setter, so a copy can be
 * edited without touching the original.
 */
package app.data.dashboard;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public class FeeBreakdown implements Cloneable {
    @SerializedName("mx_num")
    private String mxNum;
    @SerializedName("mx_yingshou")
    private String mxYingShou;
    @SerializedName("mx_youhui")
    private String mxYouHui;
    @SerializedName("mx_shishou")
    private String mxShiShou;
    @SerializedName("wc_zb")
    private String wcZb;
    @SerializedName("wc_money")
    private String wcMoney;

    @SerializedName("xccd")
    private String xcCd;

    @SerializedName("cdzy")
    private String cdZy;

    @SerializedName("smzy")
    private String smZy;

    @SerializedName("yxzy")
    private String yxZy;
    /**
     * target and itemType carry no SerializedName, so Gson fills them only from keys with exactly
     * those names.
     */
    private String target;

    /**
     * Primitive int, so a freshly parsed or constructed instance has itemType 0 until setItemType
     * is called.
     */
    private int itemType;

    @NonNull
    @Override
    public FeeBreakdown clone() {
        // This fresh instance is returned only if super.clone throws, which does not happen while
        // the class implements Cloneable.
        FeeBreakdown feeBreakdown = new FeeBreakdown();
        try {
            // Object.clone makes a shallow field-by-field copy. Every field is a String or an int,
            // so reassigning a field on the copy leaves the original unchanged.
            feeBreakdown = (FeeBreakdown) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return feeBreakdown;
    }

    public String getCdZy() {
        return cdZy;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMxNum() {
        return mxNum;
    }

    public String getMxShiShou() {
        return mxShiShou;
    }

    public String getMxYingShou() {
        return mxYingShou;
    }

    public String getMxYouHui() {
        return mxYouHui;
    }

    public String getSmZy() {
        return smZy;
    }

    public String getTarget() {
        return target;
    }

    public String getWcMoney() {
        return wcMoney;
    }

    public String getWcZb() {
        return wcZb;
    }

    public String getXcCd() {
        return xcCd;
    }

    public String getYxZy() {
        return yxZy;
    }

    public void setCdZy(String cdZy) {
        this.cdZy = cdZy;
    }

    /**
     * Returns this rather than void, so the call can follow clone or a constructor in one
     * expression.
     */
    public FeeBreakdown setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public void setMxNum(String mxNum) {
        this.mxNum = mxNum;
    }

    public void setMxShiShou(String mxShiShou) {
        this.mxShiShou = mxShiShou;
    }

    public void setMxYingShou(String mxYingShou) {
        this.mxYingShou = mxYingShou;
    }

    public void setMxYouHui(String mxYouHui) {
        this.mxYouHui = mxYouHui;
    }

    public void setSmZy(String smZy) {
        this.smZy = smZy;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setWcMoney(String wcMoney) {
        this.wcMoney = wcMoney;
    }

    public void setWcZb(String wcZb) {
        this.wcZb = wcZb;
    }

    public void setXcCd(String xcCd) {
        this.xcCd = xcCd;
    }

    public void setYxZy(String yxZy) {
        this.yxZy = yxZy;
    }
}
