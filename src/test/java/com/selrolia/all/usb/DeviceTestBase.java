/*
 * Shared setup for the USB tests. Before each test it sets an active user and registers a receiver
 * that collects every ACTION_USB_EVENT broadcast into events. attach() plugs in a
 * MeasureDeviceStandIn and waits for event 1. waitForEvent() delivers queued broadcasts and scans
 * everything received so far, and after each test the device is detached if still present and then
 * closed.
 */
package com.selrolia.all.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app with an active user, the stand-in device and the USB_EVENT broadcasts it received. */
abstract class DeviceTestBase {
    static final byte[] SERIAL = {0x12, 0x34, 0x56, 0x78};

    SelroliaApp app;
    MeasureDeviceStandIn device;
    /**
     * A copy-on-write list, so adding a broadcast never breaks a scan already iterating over it.
     * It is never cleared, so a test sees all events since it started.
     */
    final List<Intent> events = new CopyOnWriteArrayList<>();

    @Before
    public void startApp() {
        app = (SelroliaApp) RuntimeEnvironment.getApplication();
        app.setActiveUser(new UserRecord().setName("Vera").setGender(1).setBirthDate(1980, 4, 12).save());
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent);
            }
        }, new IntentFilter(UsbPort.ACTION_USB_EVENT));
    }

    @After
    public void unplug() {
        if (device != null) {
            // Detaches only when the helper still holds a device. The idle() afterwards delivers
            // the resulting broadcasts before close.
            if (app.getUsbHelper().getDevice() != null)
                device.detach(app);
            idle();
            device.close();
        }
    }

    /** Plugs the stand-in in and waits until the port has read its serial. */
    UsbPort attach(long signalSeed) {
        device = new MeasureDeviceStandIn(SERIAL, signalSeed);
        device.attach(app);
        // Event 1 marks the serial as read, and the wait allows 5 seconds for it.
        waitForEvent(e -> event(e) == 1, 5000);
        // Event 1 goes out while the transport thread still handles the serial answer, which then
        // reads SelroliaApp.active: let it finish before a test sets the flag.
        sleep(300);
        return app.getUsbHelper();
    }

    static int event(Intent intent) {
        // Returns -1 when the "event" extra is missing, so such a broadcast never matches event 1.
        return intent.getIntExtra("event", -1);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers broadcasts until one matches; fails after timeoutMs. */
    Intent waitForEvent(Predicate<Intent> match, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while (System.nanoTime() < end) {
            idle();
            // Rescans every received intent each round, so an event that arrived before the call
            // also matches.
            for (Intent e : events)
                if (match.test(e))
                    return e;
            sleep(20);
        }
        StringBuilder got = new StringBuilder();
        // The failure message lists each event's number with its error, or with its etap when no
        // error is set. Intents with etap 1 are left out.
        for (Intent e : events)
            if (e.getIntExtra("etap", -1) != 1)
                got.append(' ').append(event(e)).append('/').append(e.hasExtra("error") ? e.getStringExtra("error") : e.getIntExtra("etap", -1));
        fail("no matching USB event in " + timeoutMs + " ms; got" + got);
        return null;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so the wait ends instead of going on silently.
            throw new RuntimeException(e);
        }
    }
}
