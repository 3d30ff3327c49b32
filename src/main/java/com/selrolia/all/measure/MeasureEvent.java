/*
 * Codes 0 to 5 for the stages of a running measurement. SessionEvent starts at 6, so no two codes
 * collide.
 */
package com.selrolia.all.measure;

/**
 * Progress events of a running measurement, sent to the UI as the "etap" of a USB_EVENT. They
 * share one range of codes with SessionEvent, so each code names one stage in MeasureStage.
 */
public final class MeasureEvent {
    public static final int START = 0;
    public static final int SAMPLE = 1;
    public static final int BLOCK_DONE = 2;
    public static final int STOPPED = 3;
    public static final int FINISHED = 4;
    /**
     * The highest code in this class. SessionEvent.MEASURE_STARTED has to stay above it.
     */
    public static final int ANALYSIS = 5;

    private MeasureEvent() {
    }
}
