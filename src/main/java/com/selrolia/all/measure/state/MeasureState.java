/*
 * Two run-screen states, 0 and 1, which MeasureStage stores for each stage code. STATE_MEASURE
 * equals the int array default.
 */
package com.selrolia.all.measure.state;

/**
 * State of the run screen that a measurement stage leads to.
 */
public final class MeasureState {
    /**
     * A measurement is under way.
     */
    public static final int STATE_MEASURE = 0;
    /**
     * The session is over and its results are stored; the screen is ready for work again.
     */
    public static final int STATE_WORK = 1;

    private MeasureState() {
    }
}
