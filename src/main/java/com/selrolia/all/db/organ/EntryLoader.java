/*
 * Loads the entries of a calendar month or day and delivers them to a listener, remembering the
 * last range loaded. A repeated request with the same start and end is answered from that cache
 * through a DeliverTask. Any other range starts a LoadTask on a new thread, and that task fills
 * the cache when it delivers.
 */
package com.selrolia.all.db.organ;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;

import java.util.Calendar;

public final class EntryLoader {
    Entry[] cachedEntries = null;
    long cachedStart, cachedEnd;


    private void loadRange(long start, long end, EntriesListener listener) {
        if (start == cachedStart && end == cachedEnd)
            SelroliaApp.postToMain(new DeliverTask(this, listener, cachedEntries));
        else {
            new Thread(new LoadTask(this, start, end, listener), "ht_loader_C").start();
        }
    }

    public final void loadMonth(long monthOfDate, EntriesListener listener) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monthOfDate);
        c.set(Calendar.DAY_OF_MONTH, 1);
        MonthNavigator.clearTime(c);
        final long t1 = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        // The end bound is one millisecond before t1 plus one month, so with the query's inclusive
        // bounds neighbouring months never share an entry.
        loadRange(t1, c.getTimeInMillis() - 1, listener);
    }

    public final void loadDay(long dayOfMonth, EntriesListener listener) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayOfMonth);
        MonthNavigator.clearTime(c);
        final long t1 = c.getTimeInMillis();
        c.add(Calendar.DAY_OF_MONTH, 1);
        loadRange(t1, c.getTimeInMillis() - 1, listener);
    }
}
