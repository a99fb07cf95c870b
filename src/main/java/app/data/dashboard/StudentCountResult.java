/*
 * Response whose BaseResponse type argument is a list of MemberBrief, plus a count string read
 * from the key sutdentnum, matched exactly as spelled.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class StudentCountResult extends BaseResponse<ArrayList<MemberBrief>> {
    @SerializedName("sutdentnum")
    private String studentNum;

    public String getStudentNum() {
        return studentNum;
    }
}
