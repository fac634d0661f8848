package cc.zuy.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences wrapper, one instance per file name; init(Context) must run first (App does
 * it). Absent values read as "", 0 or false.
 */
public class SPUtil {
    private static final String DEFAULT_FILE = "app_data";
    private static final Map<String, SPUtil> INSTANCES = new HashMap<>();
    private static Context appContext;
    private final SharedPreferences sp;

    private SPUtil(String fileName) {
        sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        // Instances made before belong to an earlier context's files.
        INSTANCES.clear();
    }

    public static SPUtil getInstance() {
        return getInstance(DEFAULT_FILE);
    }

    public static synchronized SPUtil getInstance(String fileName) {
        SPUtil spUtil = INSTANCES.get(fileName);
        if (spUtil == null) {
            spUtil = new SPUtil(fileName);
            INSTANCES.put(fileName, spUtil);
        }
        return spUtil;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void putInt(Context context, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Clears this file only; other files (such as the saved login) stay.
     */
    public void clean(Context context) {
        sp.edit().clear().apply();
    }
}
