/*
 * Lookup table from a progress code to a run-screen state. It is filled once when the class loads
 * and handed out only as copies.
 */
package com.selrolia.all.device.measure;

import com.selrolia.all.measure.SessionEvent;
import com.selrolia.all.measure.MeasureEvent;
import com.selrolia.all.measure.state.MeasureState;

/**
 * Maps each stage code of a USB_EVENT (MeasureEvent and SessionEvent) to the MeasureState it puts
 * the run screen in. Only the end of the session, after the results are saved, gives STATE_WORK.
 */
public final class MeasureStage {
    /**
     * Sized to the largest code, 8, plus one, so indexes 0 to 8 fit. A code outside that range
     * throws ArrayIndexOutOfBoundsException on lookup.
     */
    private static final int[] STATES = new int[SessionEvent.SESSION_FINISHED + 1];

    static {
        // STATE_MEASURE is 0, the int array default, so these assignments only make each mapping
        // explicit.
        STATES[MeasureEvent.START] = MeasureState.STATE_MEASURE;
        STATES[MeasureEvent.SAMPLE] = MeasureState.STATE_MEASURE;
        STATES[MeasureEvent.BLOCK_DONE] = MeasureState.STATE_MEASURE;
        STATES[MeasureEvent.STOPPED] = MeasureState.STATE_MEASURE;
        STATES[MeasureEvent.FINISHED] = MeasureState.STATE_MEASURE;
        STATES[MeasureEvent.ANALYSIS] = MeasureState.STATE_MEASURE;
        STATES[SessionEvent.MEASURE_STARTED] = MeasureState.STATE_MEASURE;
        STATES[SessionEvent.MEASURE_COMPLETED] = MeasureState.STATE_MEASURE;
        STATES[SessionEvent.SESSION_FINISHED] = MeasureState.STATE_WORK;
    }

    private MeasureStage() {
    }

    /**
     * Indexed by stage code. Returns a copy.
     */
    public static int[] values() {
        // clone gives every caller its own array, so writing to it never changes the shared table.
        return STATES.clone();
    }
}
