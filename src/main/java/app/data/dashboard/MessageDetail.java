/*
 * Gson target for one message entry. Alongside text fields it holds a nested IdTypePair, read from
 * the data key, and several int flags that read 0 when their keys are missing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MessageDetail {

    @SerializedName("addtime") private String addTime; // 添加时间
    private String content; // 信息内容
    /**
     * Built by Gson from the nested data object; null when data is absent.
     */
    private IdTypePair data; // 数据对象
    private int id; // 路由id
    @SerializedName("is_check") private int isCheck; // 是否检查
    /**
     * is_check and is_du map to ints, so a missing key and a value of 0 look the same through
     * their getters.
     */
    @SerializedName("is_du") private int isDu;
    private int num; // 数量
    private int status; // 状态
    private String title; // 标题
    private int type; // 类型
    /**
     * typeId comes from type_id, separate from type, so the two ints are read independently.
     */
    @SerializedName("type_id") private int typeId; // 当前内容对应功能id
    @SerializedName("user_id") private int userId;
    private String week; // 星期

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public IdTypePair getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsDu() {
        return isDu;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUserId() {
        return userId;
    }

    public String getWeek() {
        return week;
    }
}
