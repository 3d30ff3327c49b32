/*
 * Static table built once, when the class loads.
 */
package com.selrolia.all.ui;

import com.selrolia.all.ui.fragments.RunScreenState;

/**
 * Maps a run-screen state to the run button's case in MainActivity.updateRunButton, indexed by
 * state - 1: 1 start enabled, 2 stop shown, 3 disabled, 0 (any other) enabled.
 */
final class ModeSwitchMap {

    /**
     * Size 4 covers states 1 to 4. ERROR (4) is never assigned, so index 3 stays 0, which is the
     * any-other case.
     */
    static final int[] ordinalMap = new int[4];

    static {
        ordinalMap[RunScreenState.IDLE - 1] = 1;
        ordinalMap[RunScreenState.RUNNING - 1] = 2;
        ordinalMap[RunScreenState.TIMEOUT - 1] = 3;
    }

    private ModeSwitchMap() {
    }
}
