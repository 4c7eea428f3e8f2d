/*
 * Data access for the net_info table. Every call asks the helper for a database, so the file is
 * opened on first use rather than when the DAO is built. Values are passed as bind arguments, so
 * names and URLs that contain quotes need no escaping.
 */
package com.prilania.toolbox.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.toolbox.entity.NetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the saved links, oldest first.
 */
public class NetInfoDao {
    private final SQLiteOpenHelper helper;

    /**
     * Package-private: instances come only from DatabaseManager.getNetInfoDao.
     */
    NetInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<NetInfo> getAll() {
        List<NetInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws; an empty table yields
        // an empty list, never null.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT id, name, url FROM net_info ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                NetInfo netInfo = new NetInfo();
                netInfo.setId(cursor.getLong(0));
                netInfo.setName(cursor.getString(1));
                netInfo.setUrl(cursor.getString(2));
                list.add(netInfo);
            }
        }
        return list;
    }

    public void insert(NetInfo netInfo) {
        helper.getWritableDatabase().execSQL("INSERT INTO net_info (name, url) VALUES (?, ?)",
                new Object[]{netInfo.getName(), netInfo.getUrl()});
    }

    public void delete(NetInfo netInfo) {
        // Matches on id alone, so the NetInfo must come from getAll. A newly built object still
        // has id 0, which AUTOINCREMENT never assigns, so it deletes nothing.
        helper.getWritableDatabase().execSQL("DELETE FROM net_info WHERE id = ?", new Object[]{netInfo.getId()});
    }
}
