package com.welmelix.widevinelibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The library's local store (SQLite): the device-time reference record of the "admin" source and
 * the site credentials the licence server confirmed. Each instance holds the database open until
 * close().
 */
public class DeviceTimeStore {

    private static final String databaseName = "welmelix_wvm.db";
    private static final String timeSource = "admin";

    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase db;

    public DeviceTimeStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE device_time (source TEXT PRIMARY KEY, server_time INTEGER, elapsed_time INTEGER)");
                db.execSQL("CREATE TABLE sdk_credentials (site_id TEXT, sdk_code TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        db = helper.getWritableDatabase();
    }

    /**
     * The "admin" record, or null when there is none.
     */
    public DeviceTimeRecord read() throws DatabaseDecryptException {
        try (Cursor cursor = db.query("device_time", new String[]{"source", "server_time", "elapsed_time"},
                "source = ?", new String[]{timeSource}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DeviceTimeRecord record = new DeviceTimeRecord();
            record.source = cursor.getString(0);
            record.serverTime = cursor.getLong(1);
            record.elapsedTime = cursor.getLong(2);
            return record;
        } catch (RuntimeException e) {
            throw new DatabaseDecryptException(e);
        }
    }

    public void insert(DeviceTimeRecord record) throws DatabaseDecryptException {
        try {
            db.insertOrThrow("device_time", null, values(record));
        } catch (RuntimeException e) {
            throw new DatabaseDecryptException(e);
        }
    }

    public void update(DeviceTimeRecord record) throws DatabaseDecryptException {
        try {
            db.update("device_time", values(record), "source = ?", new String[]{record.source});
        } catch (RuntimeException e) {
            throw new DatabaseDecryptException(e);
        }
    }

    public void clearRecord(String source) {
        db.delete("device_time", "source = ?", new String[]{source});
    }

    /**
     * Keeps only the latest credentials.
     */
    public void saveCredentials(SdkCredentials credentials) {
        ContentValues values = new ContentValues();
        values.put("site_id", credentials.siteId);
        values.put("sdk_code", credentials.sdkCode);
        db.beginTransaction();
        try {
            db.delete("sdk_credentials", null, null);
            db.insert("sdk_credentials", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void close() {
        helper.close();
    }

    private static ContentValues values(DeviceTimeRecord record) {
        ContentValues values = new ContentValues();
        values.put("source", record.source);
        values.put("server_time", record.serverTime);
        values.put("elapsed_time", record.elapsedTime);
        return values;
    }
}
