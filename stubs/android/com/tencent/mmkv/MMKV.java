// Stand-in for MMKV (com.tencent.mmkv; the served AAR needs its native library, which does not run on
// a JVM): each MMKV id keeps its values for real in a SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the directory the real library would use. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    // A value stored under another type reads as the default, as it holds no value of this type.

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }
}
