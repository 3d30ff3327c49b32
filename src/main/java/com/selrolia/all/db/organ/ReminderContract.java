/*
 * Defines the reminder table, with static helpers that map Reminder objects to rows. toValues
 * builds every write from the name, user, days, time and active flag, and never includes the row
 * id. Inserts return the new rowid, while updates and deletes find their row through a rowid
 * selection. All public helpers use the given Context's resolver, while deleteByUser goes through
 * the app's shared resolver.
 */
package com.selrolia.all.db.organ;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

import com.ralrazo.month.Reminder;
import com.selrolia.all.SelroliaApp;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;
import com.tjeannin.provigen.annotation.Contract;

@Contract(version = 1)
public class ReminderContract implements ProviGenBaseContract {

    @ContentUri
    public static final Uri CONTENT_URI =
        Uri.parse("content://com.selrolia.plus/reminders");

    @Column("LONG")  public static final String USER_ID = "user_id";
    @Column("INTEGER")  public static final String DAYS = "days";
    @Column("TEXT")  public static final String TIME = "time";
    @Column("TEXT")  public static final String NAME = "name";
    @Column("INTEGER")  public static final String IS_ACTIVE = "is_active";

    /**
     * Column order of cursors from queryLoader and queryActive: rowid first, then user, days,
     * time, name and active flag.
     */
    private static final String projection[] = {
        "rowid", USER_ID, DAYS, TIME, NAME, IS_ACTIVE};

    /**
     * Inserts the reminder to the database and returns its record id.
     */
    public static long insert(Context context, Reminder reminder) {
        // Uses the context's resolver rather than SelroliaApp.getResolver().
        return ContentUris.parseId(context.getContentResolver().insert(CONTENT_URI, toValues(reminder)));
    }

    private static ContentValues toValues(Reminder r){
        ContentValues values = new ContentValues();
        values.put(NAME, r.getName());
        values.put(USER_ID, r.getUserId());
        values.put(DAYS, r.getDays());
        values.put(TIME, r.getTime());
        values.put(IS_ACTIVE, r.getActive());
        return values;
    }

    /**
     * Returns a CursorLoader for every reminder of the given user, whether active or not.
     */
    public static CursorLoader queryLoader(Context context, long userId){
        return new CursorLoader(
                context,
                CONTENT_URI,
                projection,
                USER_ID + " = ? ",
                new String[] { String.valueOf(userId) },
                ""
        );
    }

    public static Cursor queryActive(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Selects reminders whose active flag is 1 across all users, not just one; the caller owns
        // the returned cursor.
        return resolver.query(
                CONTENT_URI,
                projection,
                IS_ACTIVE + "= ?",
                new String[]{"1"},
                null
        );
    }

    static void deleteByUser(long userId){
        // A user id of -1 is ignored; otherwise every reminder row of that user is deleted.
        if(userId == -1) return;
        ContentResolver resolver = SelroliaApp.getResolver();
        resolver.delete(CONTENT_URI, USER_ID+"=?", new String[]{""+userId});
    }

    public static void deleteRow(Context context, long rowId){
        context.getContentResolver().delete(CONTENT_URI, "rowid= ?", new String[]{String.valueOf(rowId)});
    }

    public static void updateReminder(Context context, Reminder reminder) {
        // The row is picked by the reminder's own row id, and all five columns from toValues are
        // overwritten.
        context.getContentResolver().update(CONTENT_URI, toValues(reminder), "rowid=?", new String[]{String.valueOf(reminder.getRowId())});
    }

}
