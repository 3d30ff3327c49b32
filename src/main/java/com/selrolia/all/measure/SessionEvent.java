/*
 * Codes 6 to 8, continuing after MeasureEvent.ANALYSIS (5). SESSION_FINISHED also sets the size of
 * the MeasureStage table.
 */
package com.selrolia.all.measure;

/**
 * Stages of the work after the last block, sent like the MeasureEvent codes and following them.
 */
public final class SessionEvent {
    public static final int MEASURE_STARTED = 6;
    public static final int MEASURE_COMPLETED = 7;
    public static final int SESSION_FINISHED = 8;

    private SessionEvent() {
    }
}
