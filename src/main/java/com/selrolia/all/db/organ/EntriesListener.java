package com.selrolia.all.db.organ;

/**
 * Through EntryLoader this is called on the main thread with a non-null array.
 */
public interface EntriesListener {
    /**
     * Called when the requested entries have loaded.
     */
    public abstract void onLoaded(Entry[] history);
}
