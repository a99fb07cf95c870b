/*
 * Response body parameterized with a list of TeacherRankInfo, adding one overall TeacherRankInfo
 * read from the totdata key.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TotalDataResult extends BaseResponse<ArrayList<TeacherRankInfo>> {
    @SerializedName("totdata") private TeacherRankInfo totData; // 总数据

    public TeacherRankInfo getTotData() {
        return totData;
    }
}
