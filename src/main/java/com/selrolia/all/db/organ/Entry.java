/*
 * A single measurement for one user: per-organ F and E values, three range arrays and X/Y arrays,
 * all kept as byte arrays, plus a timestamp, a comment and a sent flag. An entry is created blank
 * for the active user or read from a cursor, then filled through the setters and written once by
 * save(), which records the row id. After that, setComment and markSent write their single column
 * straight through EntryContract. An entryId of -1 means the entry is not yet stored, and in that
 * state the write-through methods skip the database.
 */
package com.selrolia.all.db.organ;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Entry implements Serializable {
    /**
     * An entryId of -1 marks an unsaved entry; userId is -1 when no user was active at creation.
     */
    private long entryId, userId;
    private long timestamp;
    private String comment;
    private boolean sent;

    /**
     * The F and E arrays are indexed by OrganType ordinal, one byte per organ.
     */
    private byte valuesF[], valuesE[];
    private byte ranges1[], ranges2[], ranges3[], valuesX[], valuesY[];

    /**
     * Creates a new empty entry profile.
     */
    public Entry() {
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        entryId = -1;
        userId = (user != null ? user.getUserId() : -1);
        timestamp = System.currentTimeMillis();
        comment = "";
        sent = false;

        // Both arrays start all zero, so every organ reads level 0 until setValues is called.
        valuesF = new byte[OrganType.values().length];
        valuesE = Arrays.copyOf(valuesF, valuesF.length);

        ranges1 = new byte[6];
        ranges2 = new byte[6];
        ranges3 = new byte[6];
        valuesX = new byte[6];
        valuesY = new byte[6];
    }

    /**
     * Creates an entry profile from current content resolver cursor.
     */
    public Entry(Cursor c) {
        // Columns are read by position, so this order must match EntryContract's fullProjection; a
        // cursor built from its short projection does not fit.
        entryId = c.getLong(0);
        userId = c.getLong(1);
        timestamp = c.getLong(2);
        comment = c.getString(3);
        sent = c.getInt(4) != 0;

        valuesF = c.getBlob(5);
        valuesE = c.getBlob(6);
        ranges1 = c.getBlob(7);
        ranges2 = c.getBlob(8);
        ranges3 = c.getBlob(9);
        valuesX = c.getBlob(10);
        valuesY = c.getBlob(11);
    }

    public static Entry findById(long entryId) {
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        // With no active user this returns null; otherwise the row is fetched by id alone, with no
        // check on which user owns it.
        if (user == null) return null;
        return EntryContract.findByRowId(entryId);
    }

    public static Entry[] findBetween(long t1, long t2) {
        UserRecord user = SelroliaApp.getInstance().getActiveUser();
        // Returns an empty array rather than null when no user is active.
        if (user == null) return new Entry[0];
        return EntryContract.queryRangeForUser(user.getUserId(), t1, t2);
    }

    private static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }


    public final int getRange3(int i) {
        // Returns the raw stored byte at index i as an int, while getRange3() converts the whole
        // array.
        return ranges3[i];
    }

    public final int getValueF(OrganType o) {
        return valuesF[o.ordinal()];
    }

    public final Entry setComment(CharSequence comment) {
        String line = MonthNavigator.toTrimmedString(comment);
        // Writes only when the converted text differs from the current comment, and reaches the
        // database only for an entry that already has a row; an unsaved entry keeps the new text
        // until save() stores it.
        if (!line.equals(this.comment)) {
            this.comment = line;
            if (this.entryId != -1) {
                ContentValues values = new ContentValues();
                values.put(EntryContract.COMMENT, this.comment);
                EntryContract.save(entryId, values);
            }
        }
        return this;
    }

    public final void setValues(OrganType slot, int f, int s) {
        // Values pass through MonthNavigator.clamp with bounds 0 and 5 before being narrowed to a
        // byte. They only change the in-memory arrays; save() stores them, and it writes only
        // while entryId is -1.
        valuesF[slot.ordinal()] = (byte) MonthNavigator.clamp(f, 0, 5);
        valuesE[slot.ordinal()] = (byte) MonthNavigator.clamp(s, 0, 5);
    }

    public final void setValuesXY(int[] x, int[] y) {
        valuesX = MonthNavigator.intsToBytes(x);
        valuesY = MonthNavigator.intsToBytes(y);
    }

    public final void setRanges(int[] range1, int[] range2, int[] range3) {
        ranges1 = MonthNavigator.intsToBytes(range1);
        ranges2 = MonthNavigator.intsToBytes(range2);
        ranges3 = MonthNavigator.intsToBytes(range3);
    }

    public final int [] getRange1() {
        return MonthNavigator.bytesToInts(ranges1);
    }


    public final int getValueE(OrganType o) {
        return valuesE[o.ordinal()];
    }

    public final void duplicateAt(long t) {
        ContentValues values = new ContentValues();

        // Builds a new row with the same user and arrays but the given timestamp, an unsent flag
        // and a comment naming this entry's own date and time; this object, including its entryId,
        // is not changed.
        values.put(EntryContract.USER_ID, userId);
        values.put(EntryContract.TIMESTAMP, t);
        values.put(EntryContract.COMMENT, "Copy of " + formatFullDate());
        values.put(EntryContract.SENT, 0);

        values.put(EntryContract.ARRAY_F, valuesF);
        values.put(EntryContract.ARRAY_E, valuesE);
        values.put(EntryContract.ARRAY_R1, ranges1);
        values.put(EntryContract.ARRAY_R2, ranges2);
        values.put(EntryContract.ARRAY_R3, ranges3);
        values.put(EntryContract.ARRAY_X, valuesX);
        values.put(EntryContract.ARRAY_Y, valuesY);

        // Passing -1 makes EntryContract.save insert a row, and the returned row id is discarded.
        EntryContract.save(-1, values);
    }

    public final int [] getRange2() {
        return MonthNavigator.bytesToInts(ranges2);
    }

    public final Cell getCellValue(OrganType o) {
        return new Cell(o, 0, this);
    }

    public final int [] getRange3() {
        return MonthNavigator.bytesToInts(ranges3);
    }

    public final Cell getCellMax(OrganType o) {
        return new Cell(o, 1, this);
    }

    public final int [] getXValues() {
        return MonthNavigator.bytesToInts(valuesX);
    }

    /**
     * Returns the smaller of the F and E values, so F=3 and E=2 give 2.
     */
    public final int getMinValue(OrganType o) {
        int idx = o.ordinal();
        byte f = valuesF[idx], e = valuesE[idx];
        return f < e ? f : e;
    }

    public final int[] getYValues() {
        return MonthNavigator.bytesToInts(valuesY);
    }

    public final long getTimestamp() {
        return timestamp;
    }
    public final String getComment() {
        return comment;
    }
    public final String formatFullDate() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    public final String formatLongDate() {
        return new SimpleDateFormat("HH:mm dd MMMM yyyy", Locale.getDefault()).format(new Date(timestamp));
    }

    public final String formatShortDate() {
        return new SimpleDateFormat("dd.MM  HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public final String formatTime() {
        return timeFormat().format(new Date(timestamp));
    }
    public final String formatHourMinute() {
        return timeFormat().format(new Date(timestamp));
    }


    public final int getDayOfMonth() {
        // The day is read in the default time zone, so an entry near midnight can report a
        // different day under another zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        return c.get(Calendar.DAY_OF_MONTH);
    }


    public final void markSent() {
        // Does nothing when the flag is already set or the entry has no row yet, so the local flag
        // of an unsaved entry stays false.
        if (sent || entryId == -1) return;
        sent = true;
        ContentValues values = new ContentValues();
        values.put(EntryContract.SENT, 1);
        EntryContract.save(entryId, values);
    }

    public final void deleteEntry() {
        // For an unsaved entry (-1), EntryContract.deleteRow returns without touching the
        // database; the in-memory entryId is kept either way.
        EntryContract.deleteRow(entryId);
    }

    public final long getEntryId() {
        return entryId;
    }

    public final void save() {
        // Only a new entry is inserted; storing the returned row id makes later calls return at
        // once instead of inserting again.
        if (entryId != -1) return;
        ContentValues values = new ContentValues();

        values.put(EntryContract.USER_ID, userId);
        values.put(EntryContract.TIMESTAMP, timestamp);
        values.put(EntryContract.COMMENT, comment);
        values.put(EntryContract.SENT, 0);

        values.put(EntryContract.ARRAY_F, valuesF);
        values.put(EntryContract.ARRAY_E, valuesE);
        values.put(EntryContract.ARRAY_R1, ranges1);
        values.put(EntryContract.ARRAY_R2, ranges2);
        values.put(EntryContract.ARRAY_R3, ranges3);
        values.put(EntryContract.ARRAY_X, valuesX);
        values.put(EntryContract.ARRAY_Y, valuesY);

        entryId = EntryContract.save(-1, values);
    }

}
