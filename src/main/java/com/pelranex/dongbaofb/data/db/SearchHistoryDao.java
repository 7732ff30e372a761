/*
 * Stores search keywords in one SQLite table through a lazily created static helper. save removes
 * every row with the same keyword before inserting. Because ids come from AUTOINCREMENT, the new
 * row gets the largest id, so findAll, ordered by id, lists it last. Rows of all users are kept
 * and returned together.
 */
package com.pelranex.dongbaofb.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelranex.dongbaofb.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

/** The search history in SQLite, oldest first; searching a keyword again moves it to the end. */
public class SearchHistoryDao extends SQLiteOpenHelper {

    private static SearchHistoryDao helper;

    private SearchHistoryDao(Context context) {
        super(context, "search_history.db", null, 1);
    }

    /**
     * Creates the helper on first use with the application context; after that,
     * getWritableDatabase returns the database the helper already opened.
     */
    private static SQLiteDatabase db() {
        if (helper == null) helper = new SearchHistoryDao(MyApplication.getInstance());
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE search_record (id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT, user_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void save(SearchRecord record) {
        // Example: with rows a(1) and b(2), saving a deletes row 1 and inserts a as row 3, so
        // findAll gives b, a.
        db().delete("search_record", "keyword = ?", new String[]{record.keyword});
        ContentValues values = new ContentValues();
        values.put("keyword", record.keyword);
        values.put("user_id", record.userId);
        // insert returns -1 on failure, and that value then becomes the record's id.
        record.id = db().insert("search_record", null, values);
    }

    public static void delete(SearchRecord record) {
        db().delete("search_record", "id = ?", new String[]{String.valueOf(record.id)});
    }

    public static List<SearchRecord> findAll() {
        List<SearchRecord> records = new ArrayList<>();
        Cursor cursor = db().query("search_record", new String[]{"id", "keyword", "user_id"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            SearchRecord record = new SearchRecord();
            record.id = cursor.getLong(0);
            record.keyword = cursor.getString(1);
            record.userId = cursor.getString(2);
            records.add(record);
        }
        cursor.close();
        return records;
    }
}
