/*
 * Response body that reads the classData key as a list of strings; the list is null if the key is
 * absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public final class ClassDataResult extends BaseResponse {

    private ArrayList<String> classData;

    public ArrayList<String> getClassData() {
        return classData;
    }
}
