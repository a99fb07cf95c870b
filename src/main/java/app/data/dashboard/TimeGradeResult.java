/*
 * Response wrapper carrying two SyllabusItem2 lists, classTime and grade, which share one type and
 * are each null when their key is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class TimeGradeResult extends BaseResponse {
    private ArrayList<SyllabusItem2> classTime;
    private ArrayList<SyllabusItem2> grade;

    public ArrayList<SyllabusItem2> getClassTime() {
        return classTime;
    }

    public ArrayList<SyllabusItem2> getGrade() {
        return grade;
    }
}
