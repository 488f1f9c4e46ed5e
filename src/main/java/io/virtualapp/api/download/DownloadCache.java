/*
 * A process-wide SQLite store of download records keyed by URL. save writes a task's URL, path,
 * state and lengths; query rebuilds tasks from the rows matching one column; delete removes such
 * rows. All three are synchronized on the single instance, so calls from different threads run one
 * after another.
 */
package io.virtualapp.api.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each download's state and lengths in a small database, one row per URL.
 */
public class DownloadCache extends SQLiteOpenHelper {
    private static final String TABLE = "download";
    /**
     * One instance per process. It holds the application context, so it keeps no activity alive.
     */
    private static DownloadCache instance;

    private DownloadCache(Context context) {
        super(context, "download.db", null, 1);
    }

    public static synchronized DownloadCache getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadCache(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so a URL has at most one row.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, path TEXT, state INTEGER,"
                + " total INTEGER, downloaded INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void save(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("url", task.getUrl());
        values.put("path", task.getPath());
        values.put("state", task.getState());
        values.put("total", task.getTotalLength());
        values.put("downloaded", task.getDownloadedLength());
        // CONFLICT_REPLACE makes save an upsert: saving the same URL twice leaves one row with the
        // later values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the rows whose column (one of this table's names) holds the value. */
    public synchronized void delete(String column, String value) {
        // The value is bound as a parameter; the column name is joined into the SQL text.
        getWritableDatabase().delete(TABLE, column + " = ?", new String[]{value});
    }

    public synchronized List<DownloadTask> query(String column, String value) {
        List<DownloadTask> tasks = new ArrayList<>();
        // The cursor is closed by try-with-resources. No match gives an empty list, never null.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, column + " = ?",
                new String[]{value}, null, null, null)) {
            while (cursor.moveToNext()) {
                // The row fills these five fields; anything else on the task is left as the task's
                // constructor sets it.
                DownloadTask task = new DownloadTask();
                task.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                task.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                task.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                task.setTotalLength(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
                task.setDownloadedLength(cursor.getLong(cursor.getColumnIndexOrThrow("downloaded")));
                tasks.add(task);
            }
        }
        return tasks;
    }
}
