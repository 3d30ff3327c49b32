/*
 * The started flag splits one instance into two runs. The first run fills counts, one label per
 * calendar in the same order, then posts itself. The posted run passes those labels to
 * customCalendarJournal.setDayLabels.
 */
package com.selrolia.all.ui.fragments.items;

import android.database.Cursor;
import android.text.format.DateUtils;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.EntryContract;

import java.util.Calendar;

/**
 * Counts the entries of each given day, then posts itself to show the counts
 * in the journal calendar.
 */
final class DayCountLoader implements Runnable {

    private JournalFragment fragment;
    private boolean started;
    private Calendar[] calendars;
    private String[] counts;

    DayCountLoader(JournalFragment journalFragment, Calendar[] cals) {
        fragment = journalFragment;
        started = false;
        calendars = cals;
        counts = new String[calendars.length];
    }

    @Override
    public final void run() {
        if (started) {
            fragment.customCalendarJournal.setDayLabels(counts);
        } else {
            started = true;
            for (int i = 0; i < calendars.length; i++) {
                // Each window runs from start to start + 86399999 ms, one millisecond short of a
                // full day.
                long start_date = calendars[i].getTimeInMillis();
                // one day in milliseconds
                Cursor cursor = EntryContract.queryRange(start_date, DateUtils.DAY_IN_MILLIS + start_date - 1L);
                int entries;
                String count;
                // A null cursor counts as "0"; otherwise the cursor is closed as soon as its row
                // count is read.
                if (cursor != null) {
                    entries = cursor.getCount();
                    cursor.close();
                    count = "" + entries;
                } else {
                    count = "0";
                }
                counts[i] = "" + count;
            }
            SelroliaApp.postToMain(this);
        }
    }
}
