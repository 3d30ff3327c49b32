/*
 * Immutable value holding an organ slot and a level kept within 0 to 5. The level is given
 * directly or read from an Entry, and it then picks a color resource and a text label for display.
 */
package com.selrolia.all.db.organ;

import com.selrolia.plus.R;

/**
 * Represents a colored numeric cell.
 */
public final class Cell {
    public final OrganType slot;
    public final int mode;
    public final int level;

    /**
     * User should pre-calculate color value.
     */
    public Cell(OrganType slot, int w, int level) {
        this.slot = slot;
        this.mode = 0;
        // Out-of-range levels are pinned to the nearest end, so 7 becomes 5 and -2 becomes 0.
        this.level = level >= 0 ? (level > 5 ? 5 : level) : 0;
    }

    /**
     * Takes the F value, E value or the lower of both from the organ.
     */
    public Cell(OrganType slot, int w, Entry e) {
        this.slot = slot;
        this.mode = w;
        final int level;
        switch (mode) {
            case 0:
                level = e.getValueF(slot);
                break;
            case 1:
                level = e.getValueE(slot);
                break;
            case 2:
                level = e.getMinValue(slot);
                break;
            default:
                throw new IllegalArgumentException("w="+w);
        }
        this.level = level >= 0 ? (level > 5 ? 5 : level) : 0;
    }

    public final int getColorRes() {
        switch (level) {
            case 1:
                return R.color.one_red;
            case 2:
                return R.color.two_orange;
            case 3:
                return R.color.three_yellow;
            case 4:
                return R.color.four_green;
            case 5:
                return R.color.five_green;
        }
        // Level 0 is the only value left after clamping that no case handles, so it gets the white
        // "not exists" color; getLabel likewise returns an empty string for it.
        return R.color.not_exists_white;
    }
    public final String getLabel(){
        return level > 0? Integer.toString(level): "";
    }
}
