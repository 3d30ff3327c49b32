/*
 * Two-pass loader: the first run queries the range, turns null into an empty array and posts
 * itself through SelroliaApp.postToMain. The second run records the range and result in the
 * EntryLoader cache, then calls the listener.
 */
package com.selrolia.all.db.organ;

import com.selrolia.all.SelroliaApp;

final class LoadTask implements Runnable {
    private EntriesListener listener;
    private EntryLoader loader;
    private Entry[] entries;
    private long start, end;

    LoadTask(EntryLoader loader, long start, long end, EntriesListener listener) {
        this.loader = loader;
        this.start = start;
        this.end = end;
        this.listener = listener;
        this.entries = null;
    }

    @Override
    public final void run() {
        if (entries == null) {
            entries = Entry.findBetween(start, end);
            if (entries == null) entries = new Entry[0];
            SelroliaApp.postToMain(this);
        } else {
            // The cache is set only here, so an identical request that arrives before this run
            // starts its own thread.
            loader.cachedStart = start;
            loader.cachedEnd = end;
            loader.cachedEntries = entries;
            listener.onLoaded(entries);
        }
    }
}
