/*
 * Keeps frog records in a SQLite key-value table, where each row has a key, a text value and the
 * insert time in milliseconds. Records are inserted or replaced by key and read back newest first.
 * They can be deleted by key in a single transaction, counted, or cleared.
 */
package com.fennolix.frog.core.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class FrogSQLiteHelper extends SQLiteOpenHelper {

    static final String keyColumn = "_key";
    static final String timeColumn = "_time";
    static final String valueColumn = "_value";
    static final String frogKeyValueTable = "frogKeyValueTable";

    public FrogSQLiteHelper(Context context) {
        this(context, "frogKeyValueDB", 1);
    }

    public FrogSQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any existing table is dropped first, so creation always starts empty.
        db.execSQL("DROP TABLE IF EXISTS " + frogKeyValueTable);
        // The key column is the primary key, so each key has at most one row.
        String createTableSql = String.format("CREATE TABLE %s (%s VARCHAR PRIMARY KEY, %s TEXT, %s BIGINT)",
                frogKeyValueTable,
                keyColumn,
                valueColumn,
                timeColumn);
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A repeated key replaces the old row, which sets a new value and refreshes its time.
     */
    public void put(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(keyColumn, key);
        cv.put(valueColumn, value);
        cv.put(timeColumn, System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(frogKeyValueTable, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns up to count (key, value) pairs ordered by time, newest first. The count is passed as
     * the query's LIMIT.
     */
    public List<Pair<String, String>> fetch(int count) {
        List<Pair<String, String>> res = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(frogKeyValueTable, new String[]{keyColumn, valueColumn},
                    null, null, null, null,
                    String.format(Locale.getDefault(), " %s DESC", timeColumn),
                    String.format(Locale.getDefault(), " %d ", count));
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(keyColumn));
                String value = cursor.getString(cursor.getColumnIndex(valueColumn));
                res.add(new Pair<>(key, value));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * All deletions share one transaction. If any delete throws, setTransactionSuccessful is
     * skipped and none of the deletions are kept.
     */
    public void remove(Collection<String> keys) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            for (String key : keys) {
                database.delete(frogKeyValueTable, keyColumn + "=?", new String[]{key});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns 0 if the query yields no row.
     */
    public int count(){
        int count = 0;
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM " + frogKeyValueTable, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return count;
    }

    public void clear(){
        getWritableDatabase().delete(frogKeyValueTable, null, null);
    }

}
