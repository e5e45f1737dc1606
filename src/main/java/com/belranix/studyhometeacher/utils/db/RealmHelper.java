/*
 * Keeps course tags in one SQLite table reached through a single helper per application instance.
 * insertTag writes or replaces a row by id and then trims the table to the newest maxCount rows.
 * getTagsList reads the rows back oldest first, queryTagname checks for a name, and deleteTag and
 * deleteAllRecord remove rows. TagsDb creates the table on first open, and each method opens the
 * database through it when called.
 */
package com.belranix.studyhometeacher.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belranix.studyhometeacher.StudyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's custom course tags (TagsBean), kept in a small SQLite table in insertion order.
 */
public class RealmHelper {
    private static RealmHelper instance;
    /**
     * Compared by identity in getInstance to tell whether the cached helper belongs to the current
     * application object.
     */
    private final Context context;
    private final TagsDb db;

    private RealmHelper(Context context) {
        this.context = context;
        db = new TagsDb(context);
    }

    /**
     * synchronized so two threads cannot each build a helper and open the database twice.
     */
    public static synchronized RealmHelper getInstance() {
        // A new application instance (a restarted process) gets a helper of its own.
        if (instance == null || instance.context != StudyApplication.getInstance()) {
            instance = new RealmHelper(StudyApplication.getInstance());
        }
        return instance;
    }

    /**
     * Stores the tag (a tag with the same id is replaced); beyond maxCount tags the oldest go.
     */
    public void insertTag(TagsBean bean, int maxCount) {
        SQLiteDatabase database = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", bean.realmGet$id());
        values.put("name", bean.realmGet$name());
        values.put("time", bean.realmGet$time());
        // REPLACE deletes the row with the same id and inserts a new one with a new rowid, so a
        // replaced tag moves to the newest end of the list.
        database.insertWithOnConflict(TagsDb.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Keeps only the maxCount highest rowids. With rowids 1 to 4 and maxCount 3, row 1 is
        // deleted; with maxCount 0 every row goes, including the one just written.
        database.execSQL("DELETE FROM " + TagsDb.TABLE + " WHERE rowid NOT IN (SELECT rowid FROM " + TagsDb.TABLE
                + " ORDER BY rowid DESC LIMIT ?)", new Object[]{maxCount});
    }

    public List<TagsBean> getTagsList() {
        List<TagsBean> list = new ArrayList<>();
        try (Cursor cursor = db.getReadableDatabase().query(TagsDb.TABLE, new String[]{"id", "name", "time"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                TagsBean bean = new TagsBean();
                bean.realmSet$id(cursor.getString(0));
                bean.realmSet$name(cursor.getString(1));
                bean.realmSet$time(cursor.getString(2));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * True when a tag of this name is stored.
     */
    public boolean queryTagname(String name) {
        try (Cursor cursor = db.getReadableDatabase().query(TagsDb.TABLE, new String[]{"id"}, "name = ?",
                new String[]{name}, null, null, null)) {
            // moveToFirst is true only when at least one row matched, so duplicate names still
            // give true.
            return cursor.moveToFirst();
        }
    }

    public void deleteTag(String id) {
        db.getWritableDatabase().delete(TagsDb.TABLE, "id = ?", new String[]{id});
    }

    public void deleteAllRecord() {
        db.getWritableDatabase().delete(TagsDb.TABLE, null, null);
    }

    private static class TagsDb extends SQLiteOpenHelper {
        static final String TABLE = "tags";

        TagsDb(Context context) {
            // Version 1 with an empty onUpgrade: onCreate runs only when tags.db does not yet
            // exist.
            super(context, "tags.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only id is a primary key, so two rows may share a name; callers use queryTagname to
            // check for that.
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
