/*
 * Response wrapper exposing a list of ClassSchedule entries from classData, or null when that key
 * is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class ClassDataResult2 extends BaseResponse {
    private ArrayList<ClassSchedule> classData;

    public ArrayList<ClassSchedule> getClassData() {
        return classData;
    }
}
