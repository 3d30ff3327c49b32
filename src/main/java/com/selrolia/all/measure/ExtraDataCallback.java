/*
 * Receives the reply to an extra-data request for one measurement, keeps two of its bytes in the
 * processor's rawReply and then has the processor collect results; on error it posts a status
 * naming the measurement by its one-based number.
 */
package com.selrolia.all.measure;

import android.util.Log;

import com.selrolia.all.usb.listener.UsbDataListener;

/**
 * получает дополнительные данные измерения
 */
final class ExtraDataCallback implements UsbDataListener {
    private MeasureProcessor processor;
    private int measureIndex;

    ExtraDataCallback(MeasureProcessor processor, int measureIndex) {
        this.processor = processor;
        this.measureIndex = measureIndex;
    }

    @Override
    public final void onError(Exception e) {
        MeasureProcessor.postStatus(processor, "Problem with additional data in " + (measureIndex+1) + " measure");
    }

    @Override
    public final void onData(byte[] data) {
        // Byte 7 goes to index 0 and byte 6 to index 1, so data must hold at least eight bytes.
        processor.rawReply = new byte[2];
        processor.rawReply[1] = data[6];
        processor.rawReply[0] = data[7];
        Log.v("extraData[0]", "" + processor.rawReply[0]);
        Log.v("extraData[1]", "" + processor.rawReply[1]);

        MeasureProcessor.collectResults(processor);
    }
}
