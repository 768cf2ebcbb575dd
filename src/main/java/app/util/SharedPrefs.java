/*
 * Wraps the private "config" preferences file with typed getters and setters, storing lists as
 * JSON arrays through one shared Gson. Scalar writes use apply, which returns at once and writes
 * in the background; putList uses commit, which writes synchronously and reports success.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 读写（SessionStore 使用）
 * 列表以 JSON 数组保存
 */
public class SharedPrefs {

    public static final String FILE_NAME = "config";

    public SharedPreferences preferences;
    public static Gson gson = new Gson();

    public SharedPrefs(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Holds no state of its own: the platform caches the preferences file, so each call reads
     * the file of the given context.
     */
    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * 保存列表
     *
     * @return true 写入成功
     */
    public <T> boolean putList(String key, List<T> list) {
        // Example: two items with a single field name give the stored string
        // [{"name":"a"},{"name":"b"}].
        return preferences.edit().putString(key, gson.toJson(list)).commit();
    }

    /**
     * 读取列表，没有保存时返回空列表
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json == null) {
            return list;
        }
        // The key must hold a JSON array written by putList; a different string makes
        // getAsJsonArray throw, and a non-string value makes getString throw first.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
