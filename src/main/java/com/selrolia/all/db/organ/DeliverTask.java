/*
 * Runnable that hands an already loaded entry array to a listener; EntryLoader posts it when a
 * request matches its cached range.
 */
package com.selrolia.all.db.organ;

final class DeliverTask implements Runnable {
    private EntriesListener listener;
    private EntryLoader loader;
    private Entry[] entries;

    DeliverTask(EntryLoader loader, EntriesListener listener, Entry entries[]) {
        this.loader = loader;
        this.listener = listener;
        this.entries = entries;
    }

    @Override
    public final void run() {
        listener.onLoaded(entries);
    }
}
