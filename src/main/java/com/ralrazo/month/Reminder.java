/*
 * Holds one reminder: its owner, a name, an int of days, a time string and an active flag kept as
 * 1 or 0. Objects are built either from values or from a Cursor row. Every named column must exist
 * in that row, or getColumnIndexOrThrow throws IllegalArgumentException.
 */
package com.ralrazo.month;

import android.database.Cursor;

public class Reminder {
    /**
     * rowId is set only by the Cursor constructor; other objects keep 0.
     */
    private long userId,
            rowId;
    private String name;
    private int days;
    private String time;
    /**
     * 1 means active. isActive is true only for exactly 1, so any other integer read from a row
     * counts as inactive.
     */
    private int active;

    public Reminder() {
    }

    public Reminder(long userId, String name, int days, String time, boolean active) {
        this.userId = userId;
        this.name = name;
        this.days = days;
        this.time = time;
        this.active = active ? 1 : 0;
    }

    public Reminder(Cursor cursor) {
        rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"));
        userId = cursor.getLong(cursor.getColumnIndexOrThrow("user_id"));
        name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        days = cursor.getInt(cursor.getColumnIndexOrThrow("days"));
        time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
        active = cursor.getInt(cursor.getColumnIndexOrThrow("is_active"));
    }

    public long getRowId() {
        return rowId;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setActive(boolean active) {
        this.active = active ? 1 : 0;
    }

    public int getDays() {
        return days;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return this.active == 1;
    }

    public int getActive() {
        return active;
    }
}
