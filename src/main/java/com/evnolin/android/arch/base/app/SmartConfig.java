/*
 * Provides three kinds of configuration: an in-memory Bundle that lives as long as this object,
 * one app-wide SharedPreferences file, and one file per user whose name ends with the user id.
 * Each getAppConfig or getUserConfig call wraps the file in a new Preferences. Its typed save
 * methods write with apply, and its object methods convert values to and from JSON through
 * JsonUtils.
 */
package com.evnolin.android.arch.base.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evnolin.android.component.common.util.json.JsonUtils;

import java.io.IOException;
import java.util.List;

/**
 * 配置：运行时配置（进程内），App 配置和用户配置（按用户 id 分别持久化）
 */
public class SmartConfig {
    private final Context mContext;
    private final Bundle mRuntimeConfig = new Bundle();

    SmartConfig(Context context) {
        mContext = context;
    }

    public Bundle getRuntimeConfig() {
        return mRuntimeConfig;
    }

    public Preferences getAppConfig() {
        // A new wrapper on each call, but Android returns the same SharedPreferences instance for
        // the same file name within the process, so wrappers share their data.
        return new Preferences(mContext.getSharedPreferences("smart_app_config", Context.MODE_PRIVATE));
    }

    public Preferences getUserConfig(String userId) {
        // Example: userId "42" uses the file smart_user_config_42; a null id is concatenated as
        // the text "null".
        return new Preferences(mContext.getSharedPreferences("smart_user_config_" + userId, Context.MODE_PRIVATE));
    }

    /**
     * 持久化的键值配置，对象以 JSON 保存
     */
    public static class Preferences {
        private final SharedPreferences mPreferences;

        Preferences(SharedPreferences preferences) {
            mPreferences = preferences;
        }

        public boolean readBoolean(String key, boolean defValue) {
            return mPreferences.getBoolean(key, defValue);
        }

        public void saveBoolean(String key, boolean value) {
            // apply updates memory at once and writes to disk in the background, so a read right
            // after sees the new value.
            mPreferences.edit().putBoolean(key, value).apply();
        }

        public int readInt(String key, int defValue) {
            return mPreferences.getInt(key, defValue);
        }

        public void saveInt(String key, int value) {
            mPreferences.edit().putInt(key, value).apply();
        }

        public String readString(String key, String defValue) {
            return mPreferences.getString(key, defValue);
        }

        public void saveString(String key, String value) {
            mPreferences.edit().putString(key, value).apply();
        }

        @Nullable
        public <T> T readObject(String key, Class<T> cls) throws IOException {
            // Returns null rather than throwing when the key is absent; stored text that is not
            // valid JSON for cls throws IOException.
            String json = mPreferences.getString(key, null);
            return json == null ? null : JsonUtils.fromJson(json, cls);
        }

        public void saveObject(String key, Object value) throws IOException {
            // Stored as an ordinary string, so readString on the same key returns the JSON text.
            saveString(key, JsonUtils.toJson(value));
        }

        @Nullable
        public <T> List<T> readObjects(String key, Class<T> cls) throws IOException {
            String json = mPreferences.getString(key, null);
            return json == null ? null : JsonUtils.fromJsonList(json, cls);
        }

        public void saveObjects(String key, List<?> values) throws IOException {
            saveString(key, JsonUtils.toJson(values));
        }

        public void remove(String key) {
            mPreferences.edit().remove(key).apply();
        }
    }
}
