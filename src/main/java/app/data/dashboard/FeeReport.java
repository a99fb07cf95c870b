/*
 * Gson model for a report of fees, sales, renewals and class counts, all held as strings. Every
 * figure also has a setter, so the same object can be filled by hand, for instance to build
 * summary rows. itemType has no JSON role beyond its field name and is set through a chained
 * setter so callers can tag a row while creating it. clone gives a shallow copy for reuse of a
 * loaded report.
 */
package app.data.dashboard;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FeeReport implements Cloneable{
    /**
     * Read from the JSON key gw, because the field has no annotation; it is exposed through
     * getFeeItems and setFeeItems rather than a getter named after the key.
     */
    private ArrayList<AdviserInfo> gw;
    /**
     * The incoming key is spelled resultsRarget, so this annotation is the only thing binding it
     * to resultsTarget; changing either spelling leaves the field null.
     */
    @SerializedName("resultsRarget")
    private String resultsTarget;//业绩目标
    private String resultsRanding;//业绩排名
    private String resultsComplete;//业绩完成
    private String resultsPercent;//业绩百分比
    @SerializedName("budget_fees")
    private String budgetFees;//预算经费
    @SerializedName("cost_fees")
    private String costFees;//消耗费用
    private String salesFees;//售卖费用
    private String salesRanking;//销售排名
    @SerializedName("sales_num")
    private String salesNum;//销售数量
    private String salesPercent;//销售百分比
    @SerializedName("kb_money")
    private String kbMoney;//课包金额
    @SerializedName("xf_money")
    private String xfMoney;//续费金额
    @SerializedName("xz_money")
    private String xzMoney;//新增金额
    @SerializedName("z_money")
    private String zMoney;//总金额
    @SerializedName("sjxk")
    private String sJXK;//实际续课
    @SerializedName("yjxk")
    private String yJXK;//预计续课
    @SerializedName("zcysPercent")
    private String zCYSPercent;
    private String qTime;//开始时间
    private String mTime;//结束时间
    private String xkRanking;//续课排名
    private String xkPercent;//续课比例
    /**
     * An int, so it is 0 until setItemType is called or a JSON key itemType is read.
     */
    private int itemType;

    @SerializedName("class_num")
    private String classNum;//班级数量
    @SerializedName("class_studnet_num")
    private String classStudentNum;//班级学员数量
    @SerializedName("mx_num")
    private String mxNum;
    @SerializedName("mx_yingshou")
    private String mxYingShou;
    @SerializedName("mx_youhui")
    private String mxYouHui;
    @SerializedName("mx_shishou")
    private String mxShiShou;
    /**
     * Nested object rather than a string; after clone the copy and the original point to the same
     * ClassSummary.
     */
    @SerializedName("class_type_num")
    private ClassSummary classTypeNum;




    /**
     * Returns this so the call can be chained, for example new FeeReport().setItemType(2) yields
     * that same report with itemType 2.
     */
    public FeeReport setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getQTime() {
        return qTime;
    }

    public void setQTime(String qTime){
        this.qTime = qTime;
    }

    public void setMTime(String mTime){
        this.mTime = mTime;
    }

    public String getMTime(){
        return mTime;
    }

    public String getXkPercent() {
        return xkPercent;
    }

    public String getXkRanking() {
        return xkRanking;
    }

    public String getZMoney(){
        return zMoney;
    }

    public String getXzMoney() {
        return xzMoney;
    }

    public String getXfMoney() {
        return xfMoney;
    }

    public String getSalesPercent() {
        return salesPercent;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public String getResultsPercent() {
        return resultsPercent;
    }

    public String getResultsComplete() {
        return resultsComplete;
    }

    public String getSalesRanking() {
        return salesRanking;
    }

    public String getSJXK() {
        return sJXK;
    }

    public String getResultsRanding() {
        return resultsRanding;
    }

    public String getResultsTarget() {
        return resultsTarget;
    }


    public String getKbMoney() {
        return kbMoney;
    }

    public String getSalesFees() {
        return salesFees;
    }

    public String getCostFees() {
        return costFees;
    }

    public String getBudgetFees() {
        return budgetFees;
    }

    public String getYJXK() {
        return yJXK;
    }

    public String getZCYSPercent() {
        return zCYSPercent;
    }

    public void setXkPercent(String xkPercent) {
        this.xkPercent = xkPercent;
    }

    public void setXkRanking(String xkRanking) {
        this.xkRanking = xkRanking;
    }

    public void setZMoney(String zMoney){
        this.zMoney = zMoney;
    }

    public void setXzMoney(String xzMoney) {
        this.xzMoney = xzMoney;
    }

    public void setXfMoney(String xfMoney) {
        this.xfMoney = xfMoney;
    }

    public void setSalesPercent(String salesPercent) {
        this.salesPercent = salesPercent;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setResultsTarget(String resultsTarget) {
        this.resultsTarget = resultsTarget;
    }

    public void setResultsRanding(String resultsRanding) {
        this.resultsRanding = resultsRanding;
    }

    public void setResultsComplete(String resultsComplete) {
        this.resultsComplete = resultsComplete;
    }

    public void setResultsPercent(String resultsPercent) {
        this.resultsPercent = resultsPercent;
    }

    public void setBudgetFees(String budgetFees) {
        this.budgetFees = budgetFees;
    }

    public void setCostFees(String costFees) {
        this.costFees = costFees;
    }

    public void setSalesFees(String salesFees) {
        this.salesFees = salesFees;
    }

    public void setSalesRanking(String salesRanking) {
        this.salesRanking = salesRanking;
    }

    public void setKbMoney(String kbMoney) {
        this.kbMoney = kbMoney;
    }

    public void setSJXK(String sJXK) {
        this.sJXK = sJXK;
    }

    public void setYJXK(String yJXK) {
        this.yJXK = yJXK;
    }

    public void setZCYSPercent(String zCYSPercent) {
        this.zCYSPercent = zCYSPercent;
    }

    /**
     * Stores the given list itself, not a copy, so later changes through either reference show up
     * in both.
     */
    public void setFeeItems(ArrayList<AdviserInfo> gw) {
        this.gw = gw;
    }

    public ArrayList<AdviserInfo> getFeeItems() {
        return gw;
    }

    public String getClassNum() {
        return classNum;
    }

    public String getClassStudentNum() {
        return classStudentNum;
    }

    public ClassSummary getClassTypeNum() {
        return classTypeNum;
    }

    public int getItemType(){
        return itemType;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public void setClassStudentNum(String classStudentNum) {
        this.classStudentNum = classStudentNum;
    }

    public void setClassTypeNum(ClassSummary classTypeNum) {
        this.classTypeNum = classTypeNum;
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

    /**
     * Shallow copy: strings are immutable so sharing them is harmless, but the gw list and
     * classTypeNum are shared, and adding to the copy's list also changes the original's.
     */
    @Override
    @NonNull
    public FeeReport clone() {
        // This blank instance is returned only when super.clone throws; since the class implements
        // Cloneable, Object.clone normally succeeds and replaces it.
        FeeReport feeReport = new FeeReport();
        try {
            feeReport = (FeeReport) super.clone();
        } catch (CloneNotSupportedException e) {
            // The exception is printed and swallowed, so the caller gets an empty report instead
            // of an error.
            e.printStackTrace();
        }

        return feeReport;
    }
}
