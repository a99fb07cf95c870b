/*
 * BaseResponse extended raw with session data: a token, an alias read from app_alias, a tag, a
 * session id and several integer codes. No setters exist, so the values come only from
 * deserialization, and any missing int key reads as 0.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserSession extends BaseResponse{
    private String token;
    @SerializedName("app_alias")
    private String alias;
    private String tag;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("type_code")
    private int typeCode;
    private int campus;
    private int type;
    /**
     * An int rather than a boolean, so callers compare it against a number; absent means 0.
     */
    @SerializedName("is_birthday")
    private int isBirthday;

    public String getToken() {
        return token;
    }

    public String getAlias() {
        return alias;
    }

    public String getTag() {
        return tag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getType() {
        return type;
    }

    public int getCampus() {
        return campus;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getIsBirthday() {
        return isBirthday;
    }
}
