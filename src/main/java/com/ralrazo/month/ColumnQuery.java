/*
 * Reads one int from an Entry for a fixed OrganType, with mode choosing which getter is used.
 */
package com.ralrazo.month;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;

public class ColumnQuery {
    public final OrganType source;
    public final int mode;
    private static final int MODE_VALUE_F = 0;
    private static final int MODE_VALUE_E = 1;
    private static final int MODE_MIN = 2;

    public ColumnQuery(OrganType source) {
        this(source, MODE_VALUE_F);
    }

    /**
     * The mode constants are private, so other callers pass raw values: 0 for getValueF, 1 for
     * getValueE and 2 for getMinValue; the one-argument constructor uses 0.
     */
    public ColumnQuery(OrganType source, int mode) {
        this.source = source;
        this.mode = mode;
    }

    public int query(Entry r) {
        switch (mode) {
            case MODE_VALUE_F:
                return r.getValueF(source);
            case MODE_VALUE_E:
                return r.getValueE(source);
            case MODE_MIN:
                return r.getMinValue(source);
            // Any other mode yields -1.
            default:
                return -1;
        }
    }
}
