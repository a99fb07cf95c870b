/*
 * Reads and writes boolean, int and string values in one private SharedPreferences file, opened
 * lazily and kept in a static field. Every write uses commit, so each put or remove blocks the
 * caller until the change is on disk; that is why the lint warning for commit is suppressed.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.manager.AppHelper;

/***
 * 操作SharedPreferences(key-value)存于本地的工具类
 */
public class PreferenceUtils {

    /**
     * Set once by getPreferences and reused for every read and write.
     */
    private static SharedPreferences preferences;

    /***
     * 获取boolean类型值
     */
    public static boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the key is absent; a stored value of another type makes
        // SharedPreferences throw ClassCastException.
        return getPreferences().getBoolean(key, defValue);
    }

    /***
     * 获取int类型值
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /***
     * 获取SharedPreferences
     */
    private static SharedPreferences getPreferences() {
        if (null == preferences) {
            // Opened once on first use, from the context held by AppHelper. It uses the private
            // file "config".
            preferences = AppHelper.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /***
     * 获取String类型值
     */
    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * 存入boolean类型值
     */
    @SuppressLint("ApplySharedPref")
    public static void putBoolean(String key, boolean value) {
        // commit writes synchronously and returns whether it succeeded; that result is discarded
        // here.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    /***
     * 存入int类型值
     */
    @SuppressLint("ApplySharedPref")
    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    /***
     * 存入String类型值
     */
    @SuppressLint("ApplySharedPref")
    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /***
     * 根据key删除值
     */
    @SuppressLint("ApplySharedPref")
    public static void remove(String key) {
        getPreferences().edit().remove(key).commit();
    }

    /***
     * 清除sp中的所有值
     */
    @SuppressLint("ApplySharedPref")
    public void clear() {
        // An instance method, unlike the rest, so it needs an object. It removes every key in the
        // file, not only keys written through this class.
        getPreferences().edit().clear().commit();
    }

    // The "2" forms are the names most callers use; they read and write the same values.

    public static boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt2(String key, int value) {
        putInt(key, value);
    }

    public static void putString2(String key, String value) {
        putString(key, value);
    }

}
