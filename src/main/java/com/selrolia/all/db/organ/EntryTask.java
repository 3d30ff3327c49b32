/*
 * Base class for one-off entry loads, where subclasses supply onLoaded. The same object runs
 * twice: on the first run, with no result stored, it queries, keeps the result and posts itself
 * through SelroliaApp.postToMain; on the second run it passes the stored result to onLoaded.
 */
package com.selrolia.all.db.organ;

import com.selrolia.all.SelroliaApp;

/**
 * startLoading() runs the query on the "ht_loader" thread, then onLoaded is called on the main thread.
 */
public abstract class EntryTask implements Runnable {
    public final long start;
    public final long end;
    private Entry[] cachedEntries = null;


    public EntryTask() {
        start = 0;
        end = 0;
    }

    public EntryTask(long t1, long t2) {
        start = t1;
        end = t2;
    }

    public final EntryTask startLoading() {
        new Thread(this, "ht_loader").start();
        return this;
    }

    public abstract void onLoaded(Entry[] history);

    @Override
    public void run() {
        if (cachedEntries == null) {
            // When end is not after start, as with the 0 and 0 of the no-argument constructor,
            // only the active user's latest entry is fetched, giving zero or one element.
            if (end > start) {
                cachedEntries = Entry.findBetween(start, end);
            } else {
                UserRecord user = SelroliaApp.getInstance().getActiveUser();
                Entry entry = (user == null ? null : EntryContract.findLatest(user.getUserId()));
                cachedEntries = (entry != null ? new Entry[]{entry} : new Entry[0]);
            }
            SelroliaApp.postToMain(this);
        } else onLoaded(cachedEntries);
    }

}
