/*
 * Exercises the run-measure flow against MeasureDeviceStandIn, whose two shadow classes
 * Robolectric installs for every test in the class. A test plugs the device in before the activity
 * starts, waits until the app's USB helper reports ready, and logs in. It then drives the info
 * screen, the run screen and the countdown on the main screen, polling with waitFor while the run
 * progresses off the main thread. The device object is kept in a field so that the @After method
 * can close it whatever the test's outcome.
 */
package com.selrolia.all.ui;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.ui.fragments.MainFragment;
import com.selrolia.all.ui.fragments.RunMeasureFragmentNew;
import com.selrolia.all.ui.fragments.RunMeasureInfoFragment;
import com.selrolia.all.ui.view.ProgressWheel;
import com.selrolia.all.usb.MeasureDeviceStandIn;
import com.selrolia.plus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The run button and the run screen, with and without the measuring device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeasureDeviceStandIn.DeviceUsbManager.class, MeasureDeviceStandIn.DeviceUsbRequest.class})
public class RunMeasureTest {

    // Stays null in the test that runs with no device; set by loggedInWithDevice.
    private MeasureDeviceStandIn device;

    @After
    public void unplug() {
        // Skips closing when no device was plugged in.
        if (device != null)
            device.close();
    }

    /** Logs the user in with the stand-in plugged in and ready. */
    private MainActivity loggedInWithDevice(boolean flatSignal) {
        Application app = RuntimeEnvironment.getApplication();
        user("Ann", "a1", 1);
        device = new MeasureDeviceStandIn(new byte[]{1, 2, 3, 4}, 5);
        device.setFlatSignal(flatSignal);
        // Attached before start so that the app finds the device at launch; logging in before the
        // helper is ready would show the not-found dialog, as the test without a device shows.
        device.attach(app);
        MainActivity activity = start();
        waitFor("device ready", 5000, () -> SelroliaApp.getInstance().getUsbHelper().isReady());
        login(activity, "Ann", "a1");
        // The run button ignores a press within 750 ms of the clock's start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The arc of the progress wheel, in steps of 360. */
    private static int wheelSteps(MainActivity activity) {
        try {
            // ProgressWheel keeps its arc in a private field named count, read here by reflection;
            // a finished session reads 360. Reflection errors become an AssertionError, so the
            // test fails with the cause attached.
            Field count = ProgressWheel.class.getDeclaredField("count");
            count.setAccessible(true);
            return count.getInt(activity.findViewById(R.id.progressWheel));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean selected(MainActivity activity, int id) {
        return activity.findViewById(id).isSelected();
    }

    @Test
    public void withoutDeviceTheNotFoundDialogShowsAndTheRunButtonIsOff() {
        user("Ann", "a1", 1);
        MainActivity activity = start();
        // Without a device, logging in leads straight to the not-found dialog, and the run button
        // stays disabled.
        login(activity, "Ann", "a1");
        assertEquals("No measuring device found. Connect the device.",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.findViewById(R.id.imBtnScreenRunMeasure).isEnabled());
    }

    @Test
    public void aSessionRunsOnTheDeviceThenTheCountdownHoldsTheRunButton() {
        MainActivity activity = loggedInWithDevice(false);
        assertTrue(activity.findViewById(R.id.imBtnScreenRunMeasure).isEnabled());
        tap(activity, R.id.imBtnScreenRunMeasure);
        assertTrue(screen(activity) instanceof RunMeasureInfoFragment);
        // The info screen lists seven instruction blocks.
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.blockInstruction)).getChildCount());

        // Ticking the box before starting stores a per-user preference keyed by not_show_again
        // plus the user id, which the second run below relies on to skip this screen.
        tap(activity, R.id.checkBoxShow);
        tap(activity, R.id.btnRunMeasure);
        long userId = SelroliaApp.getInstance().getActiveUser().getUserId();
        assertTrue(CurvePoint.getBoolPref("not_show_again" + userId, false));
        assertTrue(screen(activity) instanceof RunMeasureFragmentNew);
        assertEquals("Stop", text(activity, R.id.btnStopMeasure));
        // While measuring, the main screen button is disabled, so the run can't be left by
        // navigation.
        assertFalse(activity.findViewById(R.id.imBtnScreenMain).isEnabled());
        // More than 5 of 360 steps shows that the wheel advances during the run rather than merely
        // appearing.
        waitFor("wheel", 10000, () -> wheelSteps(activity) > 5);

        // A full session takes real time, so up to 150 s is allowed; the end dialog is told apart
        // from other dialogs by its btnOk view.
        waitFor("end dialog", 150000, () -> dialog() != null && dialog().findViewById(R.id.btnOk) != null);
        // After the session all six organ indicators are selected, the wheel is full, the button
        // reads Start again and exactly one Entry is stored across all time.
        for (int id : new int[]{R.id.ivOran1, R.id.ivOran2, R.id.ivOran3, R.id.ivOran4, R.id.ivOran5, R.id.ivOran6})
            assertTrue(selected(activity, id));
        assertEquals(360, wheelSteps(activity));
        assertEquals("Start", text(activity, R.id.btnStopMeasure));
        assertEquals(1, Entry.findBetween(0, Long.MAX_VALUE).length);

        dialog().findViewById(R.id.btnOk).performClick();
        assertTrue(screen(activity) instanceof MainFragment);
        assertTrue(activity.findViewById(R.id.textHTestTimer).isShown());
        // A fresh 20-minute countdown has just begun, so it reads 19 minutes and some fifty
        // seconds, e.g. 19:58.
        assertTrue(text(activity, R.id.textHTestTimer).startsWith("Next measurement in 19:5"));
        assertFalse(activity.findViewById(R.id.imBtnScreenRunMeasure).isEnabled());

        // Twenty minutes later (the stored end time moved back), the countdown frees the button.
        CurvePoint.getPrefs().edit().putLong(Long.toHexString(userId) + "_lhthts",
                System.currentTimeMillis() - 1200000).commit();
        // The key is the user id in hex followed by _lhthts, and its value was just set 1200000 ms
        // in the past; tapping the main button re-reads it, so the timer reads ready and the run
        // button is enabled.
        tap(activity, R.id.imBtnScreenMain);
        assertEquals("Ready to measure", text(activity, R.id.textHTestTimer));
        assertTrue(activity.findViewById(R.id.imBtnScreenRunMeasure).isEnabled());

        // "Don't show again" is kept for this user: the run button goes straight to the run screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-second idle above clears the run button's 750 ms guard again, as in
        // loggedInWithDevice.
        tap(activity, R.id.imBtnScreenRunMeasure);
        // Goes straight to the run screen because the preference set by the checkbox is still true
        // for this user.
        assertTrue(screen(activity) instanceof RunMeasureFragmentNew);
        // A detach during the run fails the device's read: the run screen shows the lost-device
        // dialog and leaves.
        waitFor("wheel", 10000, () -> wheelSteps(activity) > 2);
        // Waiting for a couple of steps first makes sure the detach happens during the run, not
        // before it started.
        device.detach(RuntimeEnvironment.getApplication());
        waitFor("main screen", 5000, () -> activity.getCurrentFragment() instanceof MainFragment);
        assertEquals(activity.getString(R.string.detach_devise_from_measure_lost),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Once the run is abandoned, main navigation is enabled again.
        assertTrue(activity.findViewById(R.id.imBtnScreenMain).isEnabled());
    }

    @Test
    public void aFlatSignalShowsTheArtefactWarningAndHoldsTheStopButton() {
        MainActivity activity = loggedInWithDevice(true);
        tap(activity, R.id.imBtnScreenRunMeasure);
        tap(activity, R.id.btnRunMeasure);
        assertTrue(screen(activity) instanceof RunMeasureFragmentNew);
        // With setFlatSignal(true) the run screen shows the text_run_m_artefacts message within 60
        // s; the message is compared through the activity's string resource, so the check does not
        // depend on the locale.
        waitFor("artefact warning", 60000, () -> dialog() != null
                && activity.getString(R.string.text_run_m_artefacts).equals(
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString()));
        // While the warning stands, the stop button is disabled and labelled Start; advancing the
        // main looper's clock by 10 s re-enables it, so the hold is a delay on that clock.
        assertFalse(activity.findViewById(R.id.btnStopMeasure).isEnabled());
        assertEquals("Start", text(activity, R.id.btnStopMeasure));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.findViewById(R.id.btnStopMeasure).isEnabled());
    }
}
