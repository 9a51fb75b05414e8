/*
 * Keeps tracker data in a SQLite database with three tables: common rows hold a JSON-serialized
 * TrackerCommon under a numeric key k, event rows hold single events tagged with the same k, and
 * app_list holds JSON strings. Callers save a common row for a key, attach events to that key,
 * read them back as a TrackerEventGroup or StorageItem, and then delete both tables' rows by key.
 * The data methods are synchronized on the helper, and each logs and swallows exceptions instead
 * of throwing them.
 */
package com.u17173.android.component.tracker.data.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.evnolin.android.component.common.util.json.JsonUtils;
import com.u17173.android.component.tracker.data.log.LoggerHolder;
import com.u17173.android.component.tracker.data.model.StorageItem;
import com.u17173.android.component.tracker.data.model.TrackerCommon;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.android.component.tracker.data.model.TrackerEventGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点器数据库。
 */
public class StorageHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "smart-tracker.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version, so each
     * new version needs a matching case there.
     */
    private static final int DATABASE_VERSION = 3;

    public StorageHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 插入公共数据。
     *
     * @param common 公共数据
     */
    public synchronized void saveCommon(TrackerCommon common) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sdb = getReadableDatabase();
            String sql = "";
            // Only the first common row for a key is stored; a later save with the same key is
            // ignored, so changed common data under that key is not recorded.
            sql = "SELECT * FROM common WHERE k=?";
            cursor = sdb.rawQuery(sql, new String[]{common.key + ""});
            if (!cursor.moveToFirst()) {
                sql = "INSERT INTO common(k, v) VALUES(?,?)";
                // The whole TrackerCommon object is serialized into v; readers deserialize it and
                // copy its fields onto a group.
                String v = JsonUtils.toJson(common);
                SQLiteDatabase wdb = getWritableDatabase();
                wdb.execSQL(sql, new Object[]{common.key, v});
            }

        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取指定 key 的事件数量。
     */
    public synchronized int countEvents(long key) {
        int total = 0;
        Cursor cursor = null;

        try {
            SQLiteDatabase sdb = getReadableDatabase();
            String sql = null;
            // COUNT(*) yields one row even when no event matches, giving 0; on a database error
            // the logged exception leaves total at 0.
            sql = "SELECT COUNT(*) FROM event WHERE k=?";
            cursor = sdb.rawQuery(sql, new String[]{key + ""});
            if (!cursor.moveToFirst()) {
                return 0;
            } else {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return total;
    }

    /**
     * 根据 key 取出对应的公共数据和事件记录，出错时返回 null。
     */
    public synchronized TrackerEventGroup getEventGroup(long key) {
        Cursor cursor = null;
        TrackerEventGroup group = new TrackerEventGroup();
        try {
            SQLiteDatabase sdb = getReadableDatabase();
            String sql = null;
            // 1.查询事件记录
            sql = "SELECT * FROM event WHERE k=?";
            cursor = sdb.rawQuery(sql, new String[]{key + ""});

            // 100 is only the starting capacity; the list grows for larger batches.
            List<TrackerEvent> events = new ArrayList<>(100);
            while (cursor.moveToNext()) {
                events.add(readEvent(cursor));
            }
            group.events = events;
            // Closed here because the cursor variable is reused for the common query and finally
            // closes only the last cursor.
            cursor.close();

            // 2.查询公共信息
            sql = "SELECT * FROM common WHERE k=?";
            cursor = sdb.rawQuery(sql, new String[]{key + ""});
            // The result is not checked: with no common row for the key, getString throws, the
            // exception is logged and the method returns null, so the events already read are not
            // returned.
            cursor.moveToFirst();

            String json = cursor.getString(cursor.getColumnIndex("v"));
            TrackerCommon common = JsonUtils.fromJson(json, TrackerCommon.class);

            // Copies the shared fields onto the group so one object carries both the common data
            // and its events.
            group.device = common.device;
            group.net = common.net;
            group.system = common.system;
            group.user = common.user;
            group.app = common.app;
            group.session = common.session;
            return group;
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据 key 删除记录。
     */
    public synchronized void deleteByKey(long key) {
        try {
            SQLiteDatabase wdb = getWritableDatabase();
            String sql = null;

            // 1.删除事件记录
            sql = "DELETE FROM event WHERE k=?";
            // Both deletes share one try, so an exception in the event delete skips the common
            // delete.
            wdb.execSQL(sql, new Object[]{key});

            // 2.删除公共信息
            sql = "DELETE FROM common WHERE k=?";
            wdb.execSQL(sql, new Object[]{key});
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        }
    }

    /**
     * Returns the first common row the cursor yields with a key below maxKey, plus its events, or
     * null when no such row exists or an error occurs; the query has no ORDER BY, so which
     * qualifying row comes first is left to SQLite.
     */
    @Nullable
    public synchronized StorageItem getStorageItem(long maxKey) {
        Cursor cursor = null;
        TrackerEventGroup group = new TrackerEventGroup();
        try {


            SQLiteDatabase sdb = getReadableDatabase();
            String sql = null;

            // 1.查询公共信息
            sql = "SELECT * FROM common WHERE k<?";
            cursor = sdb.rawQuery(sql, new String[]{maxKey + ""});
            if (!cursor.moveToFirst()) {
                return null;
            }
            // This key, not maxKey, selects the events below, so every event in the item shares
            // the common row's key.
            long itemKey = cursor.getLong(cursor.getColumnIndex("k"));
            String json = cursor.getString(cursor.getColumnIndex("v"));
            TrackerCommon common = JsonUtils.fromJson(json, TrackerCommon.class);

            group.device = common.device;
            group.net = common.net;
            group.system = common.system;
            group.user = common.user;
            group.app = common.app;
            group.session = common.session;

            // Closed before the variable is reused for the event query.
            cursor.close();

            // 2.查询事件记录
            sql = "SELECT * FROM event WHERE k=?";
            cursor = sdb.rawQuery(sql, new String[]{itemKey + ""});

            List<TrackerEvent> events = new ArrayList<>(100);
            while (cursor.moveToNext()) {
                events.add(readEvent(cursor));
            }
            group.events = events;

            // Nothing is removed here, so calls with the same maxKey keep returning a row until
            // deleteByKey removes it.
            return new StorageItem(itemKey, group);
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs get the current schema directly, including epm and app_list, so onUpgrade
        // is reached only by databases created at older versions.
        db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, t VARCHAR(100), n TEXT, st INTEGER, et INTEGER, k INTEGER, epm TEXT)");
        db.execSQL("CREATE TABLE common (id INTEGER PRIMARY KEY AUTOINCREMENT, k INTEGER, v TEXT)");
        db.execSQL("CREATE TABLE app_list (id INTEGER PRIMARY KEY AUTOINCREMENT, v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 lacks both app_list and epm and version 2 lacks only epm, so each case brings
        // its database to version 3 in one step; any other old version changes nothing.
        switch (oldVersion) {
            case 1:
                db.execSQL("CREATE TABLE app_list (id INTEGER PRIMARY KEY AUTOINCREMENT, v TEXT)");
                db.execSQL("ALTER TABLE event ADD COLUMN epm TEXT");
                break;
            case 2:
                db.execSQL("ALTER TABLE event ADD COLUMN epm TEXT");
                break;
            default:
        }
    }

    /**
     * Overwrites v in every app_list row; when the table is empty the UPDATE affects nothing, so a
     * row must already exist from insertAppList for the value to be kept.
     */
    public synchronized void updateAppList(String json) {
        try {
            SQLiteDatabase wdb = getWritableDatabase();
            String sql = "UPDATE app_list SET v=?";
            wdb.execSQL(sql, new Object[]{json});
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        }
    }

    /**
     * 插入事件记录。
     *
     * @param key   公共数据的 key
     * @param event 事件
     */
    public synchronized void saveEvent(long key, TrackerEvent event) {
        try {
            SQLiteDatabase wdb = getWritableDatabase();
            // k links the event to a common row saved by saveCommon; nothing here checks that row
            // exists, and getEventGroup returns null for a key without one.
            String sql = "INSERT INTO event(t, n, st, et, k, epm) VALUES(?,?,?,?,?,?)";
            wdb.execSQL(sql, new Object[]{event.t, event.n, event.st, event.et, key, event.epm});
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        }
    }

    /**
     * Reads by column name, so it expects cursors from SELECT * on event; the id and k columns are
     * not copied onto the event.
     */
    private TrackerEvent readEvent(Cursor cursor) {
        TrackerEvent event = new TrackerEvent();
        event.t = cursor.getString(cursor.getColumnIndex("t"));
        event.n = cursor.getString(cursor.getColumnIndex("n"));
        event.st = cursor.getLong(cursor.getColumnIndex("st"));
        event.et = cursor.getLong(cursor.getColumnIndex("et"));
        event.epm = cursor.getString(cursor.getColumnIndex("epm"));
        return event;
    }

    /**
     * Returns v from the first row the cursor yields, or an empty string when the table is empty
     * or the query fails.
     */
    public synchronized String getAppList() {
        String appList;
        Cursor cursor = null;

        try {
            SQLiteDatabase sdb = getReadableDatabase();
            String sql = "SELECT * FROM app_list";
            cursor = sdb.rawQuery(sql, null);
            if (!cursor.moveToFirst()) {
                appList = "";
            } else {
                appList = cursor.getString(cursor.getColumnIndex("v"));
            }
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
            appList = "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return appList;
    }

    /**
     * Adds a new row on each call, while getAppList reads only the first row returned.
     */
    public synchronized void insertAppList(String json) {
        try {
            SQLiteDatabase wdb = getWritableDatabase();
            String sql = "INSERT INTO app_list(v) VALUES(?)";
            wdb.execSQL(sql, new Object[]{json});
        } catch (Exception e) {
            LoggerHolder.getLogger().printStackTrace(e);
        }
    }
}
