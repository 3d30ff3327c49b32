/*
 * Table definition for entries, with static helpers that read and write it through the app's
 * content resolver. ProviGen builds the table from the annotated column constants, and rows are
 * addressed by their SQLite rowid. Writes go through save(), which inserts when given -1 and
 * updates otherwise. The query helpers either return open cursors for the caller to close, or turn
 * each row of fullProjection into an Entry and close the cursor themselves.
 */
package com.selrolia.all.db.organ;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selrolia.all.SelroliaApp;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;
import com.tjeannin.provigen.annotation.Contract;

@Contract(version = 1)
public class EntryContract implements ProviGenBaseContract {

    @ContentUri
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.selrolia.plus/hts");

    // Timestamp of measurement
    @Column("LONG") public static final String TIMESTAMP = "ts";
    // Unique numeric user ID
    @Column("LONG") public static final String USER_ID = "userid";
    // comments
    @Column("TEXT") public static final String COMMENT = "cmnt";
    // If entry is already sent
    @Column("INTEGER") public static final String SENT = "sent";

    /**
     * The seven BLOB columns hold Entry's byte arrays: F and E values, three ranges, then X and Y.
     */
    @Column("BLOB") public static final String ARRAY_F = "v_f";
    @Column("BLOB") public static final String ARRAY_E = "v_e";
    @Column("BLOB") public static final String ARRAY_R1 = "v_r1";
    @Column("BLOB") public static final String ARRAY_R2 = "v_r2";
    @Column("BLOB") public static final String ARRAY_R3 = "v_r3";
    @Column("BLOB") public static final String ARRAY_X = "v_x";
    @Column("BLOB") public static final String ARRAY_Y = "v_y";

    /**
     * Holds only timestamp, rowid and user id, in an order Entry(Cursor) cannot read, so rows from
     * queryRange cannot be turned into Entry objects.
     */
    private static final String shortProjection[] = {
            TIMESTAMP, "rowid", USER_ID};
    // Order of columns must be synchronized with Entry constructor
    private static final String fullProjection[] = {
            "rowid", USER_ID, TIMESTAMP, COMMENT, SENT, ARRAY_F, ARRAY_E, ARRAY_R1, ARRAY_R2, ARRAY_R3, ARRAY_X, ARRAY_Y};

    /**
     * Inserts the entry into the database when eid is -1, otherwise
     * updates it; returns its record id (rowid column).
     */
    static long save(long eid, ContentValues values) {
        // Empty values skip the resolver and return the given id, so a -1 stays -1 and nothing is
        // inserted.
        if (values.size() <= 0) return eid;
        ContentResolver resolver = SelroliaApp.getResolver();
        if (eid == -1) {
            Uri uri = resolver.insert(CONTENT_URI, values);
            // The new row id is parsed from the last path segment of the URI that insert returns.
            eid = ContentUris.parseId(uri);
        } else {
            Uri uri = ContentUris.withAppendedId(CONTENT_URI, eid);
            // The update targets the row URI with no extra selection; the count of updated rows is
            // ignored and the given id is returned.
            resolver.update(uri, values, null, null);
        }
        return eid;
    }

    /**
     * Queries all measurements of the active user.
     */
    public static Cursor queryAll() {
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        // Returns null rather than an empty cursor when no user is active, so callers must check
        // for null as well as close the cursor.
        if (user == null) return null;
        ContentResolver resolver = SelroliaApp.getResolver();
        return resolver.query(CONTENT_URI, fullProjection,
                USER_ID + "=?", new String[]{"" + user.getUserId()},
                TIMESTAMP + " ASC");
    }

    /**
     * Queries for the active user's organ measurements between the specified
     * time range.
     */
    public static Cursor queryRange(long gmtFrom, long gmtTo) {
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        if (user == null) return null;
        final long userId = user.getUserId();
        ContentResolver resolver = SelroliaApp.getResolver();
        // Both time bounds are inclusive, and all three values are bound as string selection
        // arguments.
        return resolver.query(CONTENT_URI, shortProjection, USER_ID + "=? AND " +
                        TIMESTAMP + ">=? AND " + TIMESTAMP + "<=?",
                new String[]{"" + userId, "" + gmtFrom, "" + gmtTo},
                TIMESTAMP + " ASC");
    }

    /**
     * Queries all measurements of the active user, newest first. The caller must close the cursor.
     */
    public static Cursor queryLatest() {
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        if (user == null) return null;
        ContentResolver resolver = SelroliaApp.getResolver();
        return resolver.query(CONTENT_URI, fullProjection,
                USER_ID + "=?", new String[]{"" + user.getUserId()},
                TIMESTAMP + " DESC");
    }

    /**
     * Finds the user's last measurement.
     */
    static Entry findLatest(long userId) {
        ContentResolver resolver = SelroliaApp.getResolver();
        Cursor c = resolver.query(CONTENT_URI, EntryContract.fullProjection, USER_ID + "=?",
                new String[]{"" + userId}, TIMESTAMP + " DESC");
        try {
            // An empty result returns null; the finally block closes the cursor on that path too.
            if (!c.moveToFirst()) return null;
            return new Entry(c);
        } finally {
            c.close();
        }
    }

    /**
     * Queries for a particular user's all measurements between the specified
     * time range.
     */
    static Entry[] queryRangeForUser(long userId, long t1, long t2) {
        ContentResolver resolver = SelroliaApp.getResolver();
        Cursor c = resolver.query(CONTENT_URI, EntryContract.fullProjection,
                USER_ID + "=? AND " + TIMESTAMP + ">=? AND " + TIMESTAMP + "<=?",
                new String[]{"" + userId, "" + t1, "" + t2}, TIMESTAMP + " ASC");
        // The array is sized from the row count and filled by one moveToNext per slot, in
        // ascending timestamp order; an empty range gives a zero-length array.
        Entry[] result = new Entry[c.getCount()];
        try {
            for (int i = 0; i < result.length; i++) {
                c.moveToNext();
                result[i] = new Entry(c);
            }
        } finally {
            c.close();
        }
        return result;
    }

    static Entry findByRowId(long rowId) {
        ContentResolver resolver = SelroliaApp.getResolver();
        // Looks up the row by rowid with no user filter, and returns null when no row matches.
        Cursor c = resolver.query(CONTENT_URI, EntryContract.fullProjection, "rowid=?",
                new String[]{"" + rowId}, null);
        try {
            if (!c.moveToFirst()) return null;
            return new Entry(c);
        } finally {
            c.close();
        }
    }

    static int deleteRow(long rowId){
        // An id of -1 means an unsaved entry and returns 0 without a query; otherwise this returns
        // the resolver's deleted-row count, for example 1 for an existing row.
        if(rowId == -1) return 0;
        ContentResolver resolver = SelroliaApp.getResolver();
        Uri uri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        return resolver.delete(uri, null, null);
    }

    static void deleteByUser(long userId){
        if(userId == -1) return;
        ContentResolver resolver = SelroliaApp.getResolver();
        // Removes all of the user's entries at once; UserContract.deleteUser calls this while
        // deleting a user.
        resolver.delete(CONTENT_URI, USER_ID+"=?", new String[]{""+userId});
    }

}
