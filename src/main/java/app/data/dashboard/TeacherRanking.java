/*
 * One teacher's ranking entry from JSON, with totals, rank and sort position as ints that read 0
 * when missing. It is Serializable so an entry can be passed whole.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@SuppressWarnings("unused")
public class TeacherRanking implements Serializable {

    /**
     * Fixed so serialized entries stay readable after recompiling; changing it breaks
     * deserialization of entries saved earlier.
     */
    private static final long serialVersionUID = 2816981825259394939L;

    @SerializedName("app_header_img") private String appHeaderImg; // 头像
    @SerializedName("campus_name") private String campusName; // 校区
    private int num; // 总数
    /**
     * rankNum and sort come from two separate keys, ranknum and sort, and neither is derived from
     * the other here.
     */
    @SerializedName("ranknum") private int rankNum; // 排行数字
    private int sort; // 排行序列
    @SerializedName("teacher_id") private int teacherId; // 老师id
    @SerializedName("teacher_name") private String teacherName; // 名称

    public String getAppHeaderImg() {
        return appHeaderImg;
    }

    public String getCampusName() {
        return campusName;
    }

    public int getNum() {
        return num;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getSort() {
        return sort;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
