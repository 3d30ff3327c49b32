/*
 * Run-screen state codes 1 to 4. ERROR is the one that ModeSwitchMap leaves unset, so it takes the
 * default case.
 */
package com.selrolia.all.ui.fragments;

/**
 * States of the run screen (RunMeasureFragmentNew.state). All are at least 1, because
 * MainActivity looks them up in ModeSwitchMap.ordinalMap at state - 1.
 */
public final class RunScreenState {

    public static final int IDLE = 1;
    public static final int RUNNING = 2;
    public static final int TIMEOUT = 3;
    public static final int ERROR = 4;

    private RunScreenState() {
    }
}
