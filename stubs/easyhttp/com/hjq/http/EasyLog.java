package com.hjq.http;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    /** Logs a response text, indented when it is JSON. */
    public static void json(String text) {
        if (text == null) {
            return;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            // not JSON after all: logged as it is
        }
        Log.d(TAG, text);
    }
}
