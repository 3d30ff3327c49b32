/*
 * Callback pair for UsbTask. onData and read errors arrive on the thread running the task, while
 * write errors arrive on the thread that called send.
 */
package com.selrolia.all.usb.listener;

/**
 * Receives what a UsbTask reads from the device: one whole answer frame per onData call, or the
 * failure that ended the reading.
 */
public interface UsbDataListener {
    void onData(byte[] data);

    void onError(Exception e);
}
