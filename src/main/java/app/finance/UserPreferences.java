/*
 * Reads and writes Android SharedPreferences, by default in the file named USER, with each put
 * committed through its own editor. Typed getters and setters take a file name, the User variants
 * fix it to USER, and putValue sends a String or Integer to the matching setter. Lists of
 * JsListBean are stored as one Gson JSON string. getInstance hands out a single object created on
 * first call; the only state is the static mode and instance fields.
 */
package app.finance;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.gs.base.BaseApplication;
import com.zy.gs.bean.JsListBean;

import java.util.ArrayList;
import java.util.List;

public class UserPreferences {
    /**
     * Read by every getPrefs call, so changing it affects all files opened afterwards.
     */
    public static int mode = Context.MODE_PRIVATE;
    public static UserPreferences instance = null;
    public static final String PRE_TYPE_KEY = "preType";
    public static final String USER_PREFS_NAME = "USER";

    public void putValue(String key, Object value) {
        // Only String and Integer values are stored; any other type, or null, is ignored without
        // error.
        if (value instanceof String) {
            putUserString(key, (String) value);
        } else if (value instanceof Integer) {
            putUserInt(key, (Integer) value);
        }
    }

    public float getFloat(String prefs, String key, float defaultValue) {
        SharedPreferences sps = getPrefs(prefs);
        return sps.getFloat(key, defaultValue);
    }

    public int getInt(String prefs, String key, int defaultValue) {
        SharedPreferences sps = getPrefs(prefs);
        return sps.getInt(key, defaultValue);
    }


    public List<JsListBean> getList(String key) {
        SharedPreferences sp = getPrefs(USER_PREFS_NAME);
        String jsData = sp.getString(key, null);
        // A missing key yields a new empty list rather than null.
        if (jsData == null) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        // The TypeToken keeps the element type that erasure would drop, so Gson builds JsListBean
        // objects rather than maps.
        java.lang.reflect.Type type = new TypeToken<List<JsListBean>>() {
        }.getType();
        return gson.fromJson(jsData, type);
    }

    public Long getLong(String prefs, String key, long defaultValue) {
        SharedPreferences sps = getPrefs(prefs);
        return sps.getLong(key, defaultValue);
    }

    public String getString(String prefs, String key, String defaultValue) {
        SharedPreferences sps = getPrefs(prefs);
        return sps.getString(key, defaultValue);
    }


    public void putFloat(String prefs, String key, float value) {
        SharedPreferences sp = getPrefs(prefs);
        SharedPreferences.Editor sped = sp.edit();//获取Editor，进行编辑，保存数据
        sped.putFloat(key, value);
        // commit writes to storage before returning, so the value is persisted when this method
        // ends.
        sped.commit();//提交数据保存,必须提交
    }

    public void putInt(String prefs, String key, int value) {
        SharedPreferences sp = getPrefs(prefs);
        SharedPreferences.Editor sped = sp.edit();
        sped.putInt(key, value);
        sped.commit();
    }

    public void putList(String key, List<JsListBean> dataList) {
        Gson gson = new Gson();
        //转换成json数据，再保存
        String jsData = gson.toJson(dataList);
        SharedPreferences sp = getPrefs(USER_PREFS_NAME);
        SharedPreferences.Editor sped = sp.edit();
        sped.putString(key, jsData);
        sped.commit();
    }

    public void putLong(String prefs, String key, long value) {
        SharedPreferences sp = getPrefs(prefs);
        SharedPreferences.Editor sped = sp.edit();
        sped.putLong(key, value);
        sped.commit();
    }

    public void putString(String prefs, String key, String value) {
        SharedPreferences sp = getPrefs(prefs);
        SharedPreferences.Editor sped = sp.edit();
        sped.putString(key, value);
        sped.commit();
    }

    public float getUserFloat(String key, float defaultValue) {
        return getFloat(USER_PREFS_NAME, key, defaultValue);
    }

    public int getUserInt(String key, int defaultValue) {
        return getInt(USER_PREFS_NAME, key, defaultValue);
    }

    public Long getUserLong(String key, long defaultValue) {
        return getLong(USER_PREFS_NAME, key, defaultValue);
    }

    public final SharedPreferences getPrefs(String prefs) {
        // Needs BaseApplication.appContext set before the first call, or this throws
        // NullPointerException; the file opens with the current mode.
        return BaseApplication.appContext.getSharedPreferences(prefs, mode);
    }

    public String getUserString(String key) {
        return getString(USER_PREFS_NAME, key, "");
    }

    public String getUserStringDefault(String key, String defaultValue) {
        return getString(USER_PREFS_NAME, key, defaultValue);
    }

    public void putUserFloat(String key, float value) {
        putFloat(USER_PREFS_NAME, key, value);
    }

    public void putUserInt(String key, int value) {
        putInt(USER_PREFS_NAME, key, value);
    }

    public void putUserLong(String key, long value) {
        putLong(USER_PREFS_NAME, key, value);
    }

    public void putUserString(String key, String value) {
        putString(USER_PREFS_NAME, key, value);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences sp = getPrefs(USER_PREFS_NAME);
        SharedPreferences.Editor sped = sp.edit();
        sped.putBoolean(key, value);
        sped.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sps = getPrefs(USER_PREFS_NAME);
        return sps.getBoolean(key, defValue);
    }

    public static UserPreferences getInstance() {
        // The outer check avoids locking once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (UserPreferences.class) {
                if (instance == null) {
                    instance = new UserPreferences();
                }
            }
        }
        return instance;
    }
}
