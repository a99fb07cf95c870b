/*
 * Version record read through getters only. No field has a SerializedName, so JSON keys must match
 * the camelCase field names exactly.
 */
package app.data.dashboard;

@SuppressWarnings({"unused", "DefaultFileTemplate"})
public class VersionInfo {

    private String createTime;
    private String downloadUrl;
    private int id;
    // An int flag, not a boolean, so callers compare it to a number. It reads 0 when absent.
    private int isMust; // 是否强制更新
    private String notes;
    // A long, so it holds codes beyond the int range; it is 0 when missing.
    private long versionCode;
    private String versionName;

    public String getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsMust() {
        return isMust;
    }

    public String getNotes() {
        return notes;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
