/*
 * Singleton SQLiteOpenHelper for toolbox.db at schema version 1. It is built on the application
 * context so it does not hold an activity, and it owns the single NetInfoDao, which it gives
 * itself as the helper.
 */
package com.prilania.toolbox.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database; it holds one table, the saved links.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;
    /**
     * The DAO only stores the helper, so using this before construction ends is harmless; the
     * database opens on the DAO's first call.
     */
    private final NetInfoDao netInfoDao = new NetInfoDao(this);

    private DatabaseManager(Context context) {
        super(context, "toolbox.db", null, 1);
    }

    /**
     * synchronized, so two threads cannot each create a helper.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    public NetInfoDao getNetInfoDao() {
        return netInfoDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE net_info (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
