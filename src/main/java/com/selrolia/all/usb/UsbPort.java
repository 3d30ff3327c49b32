/*
 * Drives the device lifecycle. An attach broadcast sets device, brings the launcher activity
 * forward unless suppressed, and calls requestPermission. requestPermission either opens the
 * device at once or waits for ACTION_USB_PERMISSION. open builds the UsbDriver and
 * MeasureProcessor, and the first onSerialData call then makes the port ready. A detach of the
 * current device closes everything and broadcasts event 2. The device fields are volatile because
 * callbacks arrive on other threads, and open and close are synchronized so that they never
 * interleave.
 */
package com.selrolia.all.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.measure.MeasureProcessor;
import com.selrolia.all.usb.driver.UsbDriver;

import java.util.Arrays;

/**
 * The app's side of the measuring device: finds it, asks for permission, opens it, owns the
 * MeasureProcessor that talks to it and turns what happens to it into USB_EVENT broadcasts.
 * Events: 1 ready (serial read), 2 detached, 3 start button, 4 error, 5 stage, 6 not found or
 * wrong serial.
 */
public class UsbPort {
    /**
     * The permission answer returns as this broadcast, and onUsbEvent handles it.
     */
    public static final String ACTION_USB_PERMISSION = "com.selrolia.plus.USB_PERMISSION";
    public static final String ACTION_USB_EVENT = "com.selrolia.plus.USB_EVENT";

    private final SelroliaApp app;
    private final UsbManager manager;
    private volatile UsbDevice device;
    private volatile UsbDriver driver;
    private volatile MeasureProcessor processor;
    /**
     * Counts attach and detach events.
     */
    private int generation;
    /**
     * The serial the device gave first after it was opened; null until then.
     */
    private volatile byte[] serial;
    /**
     * 0 while the device keeps answering with the serial it gave first; otherwise the other
     * serial it answered with.
     */
    private volatile int serialValue;
    /**
     * When true, an attach event does not start the launcher activity.
     */
    private boolean suppressMainActivity;

    public UsbPort(SelroliaApp app) {
        this.app = app;
        this.manager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
    }

    public UsbDevice getDevice() {
        return device;
    }

    public UsbDriver getDriver() {
        return driver;
    }

    public MeasureProcessor getMeasureProcessor() {
        return processor;
    }

    /**
     * The device is open and has answered with its serial, and the serial check passed.
     */
    public boolean isReady() {
        return device != null && driver != null && serial != null && serialValue == 0;
    }

    public int getGeneration() {
        return generation;
    }

    public int getSerialValue() {
        return serialValue;
    }

    public void setSuppressMainActivity(boolean suppress) {
        suppressMainActivity = suppress;
    }

    /**
     * Takes the first device the system lists. The device's ids are not checked.
     */
    public void scanDevices() {
        // device is cleared first, so an empty device list leaves it null.
        device = null;
        for (UsbDevice found : manager.getDeviceList().values()) {
            device = found;
            break;
        }
    }

    /**
     * Opens the device at once when permission is already there, otherwise asks for it; the
     * answer comes back to UsbReceiver.
     */
    public void requestPermission() {
        UsbDevice current = device;
        // With no device found there is nothing to ask permission for.
        if (current == null)
            return;
        if (manager.hasPermission(current)) {
            open(current);
            return;
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION);
        // Setting the package keeps the permission answer inside this app.
        intent.setPackage(app.getPackageName());
        manager.requestPermission(current, PendingIntent.getBroadcast(app, 0, intent, 0));
    }

    public void onUsbEvent(Context context, Intent intent) {
        String action = intent.getAction();
        // This extra may be missing, and each branch below handles null.
        UsbDevice eventDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            generation++;
            // If the attach intent carries no device, the port falls back to taking the first
            // listed one.
            if (eventDevice != null)
                device = eventDevice;
            else
                scanDevices();
            if (!suppressMainActivity) {
                Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (start != null) {
                    // NEW_TASK is needed because the context here is not necessarily an activity.
                    start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(start);
                }
            }
            // If permission is already held, this opens the device straight away.
            requestPermission();
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            UsbDevice current = device;
            // A detach of some other device is ignored. A detach that carries no device extra
            // closes the current one.
            if (current == null || (eventDevice != null && !eventDevice.getDeviceName().equals(current.getDeviceName())))
                return;
            // generation is bumped only when the current device goes away.
            generation++;
            close();
            broadcastEvent(2);
        } else if (ACTION_USB_PERMISSION.equals(action)) {
            // A denial or a missing device reports event 6, the same event as a device that is not
            // found.
            if (eventDevice != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                device = eventDevice;
                open(eventDevice);
            } else {
                broadcastEvent(6);
            }
        }
    }

    /**
     * Opens the device and connects a new processor to it, which asks for the serial; the answer
     * makes the port ready (onSerialData).
     */
    private synchronized void open(UsbDevice usbDevice) {
        // If a driver already exists, a second attach or permission answer opens nothing new.
        if (driver != null)
            return;
        UsbInterface usbInterface = findBulkInterface(usbDevice);
        // With no bulk interface the device is never opened, and the null connection leads to
        // event 6.
        UsbDeviceConnection connection = usbInterface == null ? null : manager.openDevice(usbDevice);
        if (connection == null) {
            broadcastEvent(6);
            return;
        }
        // The serial state is reset so the first answer on the new connection is taken as the
        // device's serial.
        serial = null;
        serialValue = 0;
        driver = new UsbDriver(connection, usbInterface);
        processor = new MeasureProcessor(this);
        processor.ensureConnected();
    }

    /**
     * Returns the first interface that has any bulk endpoint. UsbDriver then picks that
     * interface's IN and OUT endpoints.
     */
    private static UsbInterface findBulkInterface(UsbDevice usbDevice) {
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                if (usbInterface.getEndpoint(j).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)
                    return usbInterface;
            }
        }
        return null;
    }

    private synchronized void close() {
        // The processor is read once into a local because the volatile field may change meanwhile.
        MeasureProcessor current = processor;
        if (current != null)
            current.disconnect();
        // Closing the driver releases the interface and closes the connection.
        if (driver != null)
            driver.close();
        // All fields are cleared after shutdown, so isReady turns false and the next open starts
        // fresh.
        processor = null;
        driver = null;
        device = null;
        serial = null;
        serialValue = 0;
    }

    /**
     * Called with every serial answer. The first one after opening is taken as the device's
     * serial and makes the port ready (event 1). A later answer with another serial sets
     * serialValue to it and reports event 6; the same serial again changes nothing.
     */
    public void onSerialData(byte[] serial) {
        if (this.serial == null) {
            // The answer is cloned so that later changes to the caller's array cannot alter the
            // kept serial.
            this.serial = serial.clone();
            serialValue = 0;
            broadcastEvent(1);
        } else if (!Arrays.equals(this.serial, serial)) {
            // This reads the first four bytes as a little-endian int, so the serial needs at least
            // four bytes. For example, bytes 1, 2, 3, 4 give 0x04030201 = 67305985.
            serialValue = (serial[0] & 0xff) | (serial[1] & 0xff) << 8 | (serial[2] & 0xff) << 16 | (serial[3] & 0xff) << 24;
            broadcastEvent(6);
        }
    }

    public void onStartButtonPressed() {
        broadcastEvent(3);
    }

    public void reportError(String error) {
        // Event 4 carries the message under the "error" extra.
        Intent intent = eventIntent(4);
        intent.putExtra("error", error);
        app.sendBroadcast(intent);
    }

    public void broadcastParams(int action, int measStep, int blockNo, int sample) {
        // Event 5 maps the parameters to extras this way: action goes to "etap", measStep to
        // "mnum", blockNo to "block", and sample to "pnum".
        Intent intent = eventIntent(5);
        intent.putExtra("etap", action);
        intent.putExtra("mnum", measStep);
        intent.putExtra("block", blockNo);
        intent.putExtra("pnum", sample);
        app.sendBroadcast(intent);
    }

    private void broadcastEvent(int event) {
        app.sendBroadcast(eventIntent(event));
    }

    private static Intent eventIntent(int event) {
        // Receivers tell events apart by the int extra "event".
        Intent intent = new Intent(ACTION_USB_EVENT);
        intent.putExtra("event", event);
        return intent;
    }
}
