package com.selrolia.all.db.organ;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.selrolia.all.SelroliaApp;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;
import com.tjeannin.provigen.annotation.Contract;

import java.util.ArrayList;
import java.util.Arrays;

@Contract(version = 1)
public class UserContract implements ProviGenBaseContract {

    @ContentUri
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.selrolia.plus/users");

    // User's name (login)
    @Column("TEXT") public static final String NAME = "name";
    // User's data
    @Column("TEXT") public static final String DATA = "data";


    private static final String listProjection[] = {
            "rowid", NAME, "oid"};
    private static final String dataProjection[] = {
            "rowid", NAME, DATA};

    /**
     * -1 means the count is unknown. listAll sets it, and save and deleteUser reset it.
     */
    private static int cachedCount = -1;


    /**
     * Inserts the profile into the database, returns
     * its record id (rowid column).
     *
     * @param usId   record id if you want to update current data, use -1 for new
     * @param name   user's name
     * @param data   serialized data
     */
    static long save(long usId, String name, String data) {
        // With both values null nothing is written and the cached count is kept.
        if (name == null && data == null) return usId;
        cachedCount = -1;
        ContentValues values = new ContentValues();
        // Only non-null fields are written, so an update with a null name keeps the stored name.
        if (name != null) values.put(NAME, name);
        if (data != null) values.put(DATA, data);
        Uri uri;
        ContentResolver resolver = SelroliaApp.getResolver();
        if (usId == -1) {
            uri = resolver.insert(CONTENT_URI, values);
            usId = ContentUris.parseId(uri);
        } else {
            uri = ContentUris.withAppendedId(CONTENT_URI, usId);
            resolver.update(uri, values, null, null);
        }
        return usId;
    }



    /**
     * Looks if there is any profile with the given name.
     *
     * @return long record id, or -1 if none
     */
    public static long findIdByName(String name) {
        // A null or empty name returns -1 without querying.
        if (name == null || name.length() <= 0) return -1;
        ContentResolver resolver = SelroliaApp.getResolver();
        Cursor c = resolver.query(CONTENT_URI, listProjection,
                NAME + "=?", new String[]{name}, null);
        try {
            // If several profiles share the name, the first row returned wins.
            if (c.moveToNext()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        return -1;
    }

    /**
     * Query the following attributes from a single user.
     */
    static Cursor queryById(long userId) {
        // Returns null for -1. Otherwise the caller closes the cursor.
        if (userId == -1) return null;
        ContentResolver resolver = SelroliaApp.getResolver();
        return resolver.query(CONTENT_URI, dataProjection,
                "rowid=?", new String[]{"" + userId}, null);
    }

    /**
     * Lists all stored profiles as an array.
     */
    public static User[] listAll() {
        // The count is reset first, so it stays unknown if the query throws.
        cachedCount = -1;
        ArrayList<User> result = new ArrayList<>();
        ContentResolver resolver = SelroliaApp.getResolver();
        Cursor c = resolver.query(CONTENT_URI, listProjection,
                null, null, "rowid");
        try {
            Log.d("selrolia", Arrays.toString(c.getColumnNames()));
            while (c.moveToNext()) {
                long userId = c.getLong(0);
                Log.d("selrolia", "user " + Long.toHexString(userId) + ": " + c.getString(1) + ", " + c.getString(2));
                result.add(new User(userId, c.getString(1)));
            }
            // The count is set only after every row has been read.
            cachedCount = result.size();
            return result.toArray(new User[cachedCount]);
        } finally {
            c.close();
        }
    }


    /**
     * Counts all existing profiles. The result is
     * cached and reset when update or creation is called.
     */
    public static int count() {
        // The first call, and any call after a reset, runs the full listAll query.
        if (cachedCount < 0) listAll();
        return cachedCount;
    }


    /**
     * Deletes the user and all data related to the user, including
     * its measurements and reminders.
     */
    static void deleteUser(long userId){
        if (userId == -1) return;
        // Reminders and entries are deleted before the user row itself.
        ReminderContract.deleteByUser(userId);
        EntryContract.deleteByUser(userId);
        cachedCount = -1;
        ContentResolver resolver = SelroliaApp.getResolver();
        Uri uri = ContentUris.withAppendedId(CONTENT_URI, userId);
        resolver.delete(uri, null, null);
    }
}
