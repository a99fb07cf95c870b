/*
 * BaseResponse extended raw, with two lists read from the JSON keys classData and syllabusInfo;
 * either list is null when its key is missing.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public final class ClassSyllabusResponse extends BaseResponse {

    private ArrayList<ClassLevelInfo> classData;
    private ArrayList<SyllabusItem2> syllabusInfo;

    public ArrayList<ClassLevelInfo> getClassData() {
        return classData;
    }

    public ArrayList<SyllabusItem2> getSyllabusInfo() {
        return syllabusInfo;
    }
}
