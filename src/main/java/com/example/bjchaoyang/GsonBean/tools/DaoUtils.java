/*
 * Stores search keywords in SQLite. Each public method opens the database through a new Helper,
 * runs one query, insert or delete, and closes the database again, so no connection is held
 * between calls. The single shared instance has no fields; all the data lives in the table.
 */
package com.example.bjchaoyang.GsonBean.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.bjchaoyang.App;
import com.example.bjchaoyang.GsonBean.HistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: a SQLite table history(_id, name) in search_history.db, opened on
 * App.getContext() for each call, so it outlives the screen.
 */
public class DaoUtils {
    /**
     * Created when the class loads. It holds no state, so sharing it is only a convenience.
     */
    private static DaoUtils mInstance = new DaoUtils();

    public static DaoUtils getDaoUtils() {
        return mInstance;
    }

    /**
     * On the first open, SQLiteOpenHelper creates the table through onCreate. App.getContext() has
     * to be available before any call.
     */
    private SQLiteDatabase open() {
        return new Helper(App.getContext()).getWritableDatabase();
    }

    /** Every stored row, in insertion order. */
    public List<HistoryBean> LoadAll() {
        List<HistoryBean> list = new ArrayList<>();
        SQLiteDatabase db = open();
        // Ordering by the autoincrement _id gives the oldest row first. Duplicate keywords appear
        // as separate rows.
        Cursor cursor = db.query("history", new String[]{"name"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(new HistoryBean(cursor.getString(0)));
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Adds a row on every call, so a keyword searched twice is stored twice.
     */
    public void insert(String name) {
        SQLiteDatabase db = open();
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert("history", null, values);
        db.close();
    }

    public void deleteAll() {
        SQLiteDatabase db = open();
        // A null where-clause deletes every row but keeps the table.
        db.delete("history", null, null);
        db.close();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Version 1. Because onUpgrade is empty, raising this number would leave the existing
            // table as it is.
            super(context, "search_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE history(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
