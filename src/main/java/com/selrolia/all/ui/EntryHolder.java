/*
 * Mutable holder for one Entry, so the entry can be passed wherever a Serializable is expected.
 */
package com.selrolia.all.ui;

import com.selrolia.all.db.organ.Entry;

import java.io.Serializable;

/**
 * A Serializable wrapper around one Entry. Serializing the holder also serializes entry, so entry
 * has to be null or serializable.
 */
public final class EntryHolder implements Serializable {
    /**
     * Null until setEntry is called.
     */
    private Entry entry;

    public final Entry getEntry() {
        return this.entry;
    }

    public final void setEntry(Entry entry) {
        this.entry = entry;
    }
}
