/*
 * Final response wrapper bundling a UserInfo, a ClassSummary under allNum and a list of
 * ClassLevelInfo; each is null when its key is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public final class HomeDataResult extends BaseResponse {
    private UserInfo userInfo;
    private ClassSummary allNum;
    private ArrayList<ClassLevelInfo> classData;

    public ClassSummary getAllNum() {
        return allNum;
    }

    public ArrayList<ClassLevelInfo> getClassData() {
        return classData;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
