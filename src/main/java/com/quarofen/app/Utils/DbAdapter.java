package com.quarofen.app.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database; its colorcode table keeps the colours given to categories, cleared on each login. */
public class DbAdapter extends SQLiteOpenHelper {
    private static DbAdapter instance;

    private DbAdapter(Context context) {
        super(context, "quarofen.db", null, 1);
    }

    public static synchronized DbAdapter getInstance(Context context) {
        if (instance == null) instance = new DbAdapter(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE colorcode (id TEXT PRIMARY KEY, color TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Empties the given table. */
    public void deleteAll(String table) {
        getWritableDatabase().delete(table, null, null);
    }
}
