package com.selrolia.all.ui;

import com.selrolia.all.db.organ.Entry;

import java.io.Serializable;

/**
 * A Serializable wrapper around one Entry. Serializing the holder also serializes alarm, so alarm
 * has to be null or serializable.
 */
public final class AlarmHolder implements Serializable {
    private Entry alarm;

    public final Entry getAlarm() {
        return this.alarm;
    }

    public final void setAlarm(Entry alarm) {
        this.alarm = alarm;
    }
}
