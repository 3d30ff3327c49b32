/*
 * Checks MainActivity's screen routing, run button, tab mask and countdown, using the Screens
 * helpers and the main looper's shadow, with the USB shadows from Config serving the device in the
 * run button test. show posts a fragment through showFragmentOnUiThread and idles, so the screen
 * actually shown can be compared with the one asked for. endTime writes a per-user timestamp into
 * CurvePoint's preferences, which the main screen's countdown reads, letting a test place the last
 * measure at any moment. A device that a test attaches is closed after that test.
 */
package com.selrolia.all.ui;

import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.fragments.HelpFragment;
import com.selrolia.all.ui.fragments.MainFragment;
import com.selrolia.all.ui.fragments.MeasureResultsFragment;
import com.selrolia.all.ui.fragments.RunMeasureInfoFragment;
import com.selrolia.all.ui.fragments.UserLoginFragment;
import com.selrolia.all.ui.fragments.UserNewFragment;
import com.selrolia.all.usb.MeasureDeviceStandIn;
import com.selrolia.plus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's rules: routing of every screen change, the order of the run button's checks, the
 * tab mask bits and the countdown text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeasureDeviceStandIn.DeviceUsbManager.class, MeasureDeviceStandIn.DeviceUsbRequest.class})
public class MainActivityRulesTest {

    private MeasureDeviceStandIn device;

    @After
    public void unplug() {
        if (device != null)
            device.close();
    }

    private static void show(MainActivity activity, android.app.Fragment fragment) {
        activity.showFragmentOnUiThread(fragment);
        idle();
    }

    // The key is the user id in hex followed by _lhthts, so id 26 gives 1a_lhthts; commit writes
    // it synchronously, so the next screen refresh sees it.
    private static void endTime(UserRecord user, long millis) {
        CurvePoint.getPrefs().edit().putLong(Long.toHexString(user.getUserId()) + "_lhthts", millis).commit();
    }

    @Test
    public void withoutUserOnlyLoginNewUserReminderAndHelpPass() {
        // With no user at all, asking for results lands on the new-user screen while help is let
        // through; the results tab is disabled and the users tab stays enabled.
        MainActivity activity = start();
        show(activity, new MeasureResultsFragment());
        assertTrue(screen(activity) instanceof UserNewFragment);
        show(activity, new HelpFragment());
        assertTrue(screen(activity) instanceof HelpFragment);
        assertFalse(activity.findViewById(R.id.imBtnScreenResults).isEnabled());
        assertTrue(activity.findViewById(R.id.imBtnScreenUsers).isEnabled());

        // Once a user exists, a null fragment routes to login; after login the same null routes to
        // the main screen and selects its tab.
        user("Ann", "a1", 0);
        show(activity, null);
        assertTrue(screen(activity) instanceof UserLoginFragment);
        login(activity, "Ann", "a1");
        show(activity, new MeasureResultsFragment());
        assertTrue(screen(activity) instanceof MeasureResultsFragment);
        assertTrue(activity.findViewById(R.id.loRightMenu).isShown());
        show(activity, null);
        assertTrue(screen(activity) instanceof MainFragment);
        assertTrue(activity.findViewById(R.id.imBtnScreenMain).isSelected());
        // The login screen logs the user out on its way in.
        show(activity, new UserLoginFragment());
        assertNull(SelroliaApp.getInstance().getActiveUser());
        assertFalse(activity.findViewById(R.id.loRightMenu).isShown());
    }

    @Test
    public void runButtonChecksUserThenRepeatThenDeviceThenTheCountdown() {
        UserRecord ann = user("Ann", "a1", 0);
        MainActivity activity = start();
        // With no one logged in, the run button sends the user to the login screen first.
        activity.startMeasure();
        assertTrue(screen(activity) instanceof UserLoginFragment);

        login(activity, "Ann", "a1");
        // Login leaves a dialog open, which is dismissed here; advancing the clock by one second
        // keeps the next press from being dropped by the 750 ms guard.
        dialog().dismiss();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.startMeasure();
        assertNotNull("no device: the not-found dialog", dialog());
        dialog().dismiss();
        // This press follows the last one with no clock advance, so it is dropped and no dialog
        // opens.
        activity.startMeasure();
        assertNull("a press within 750 ms is dropped", dialog());

        device = new MeasureDeviceStandIn(new byte[]{1, 2, 3, 4}, 3);
        device.attach(RuntimeEnvironment.getApplication());
        waitFor("device ready", 5000, () -> SelroliaApp.getInstance().getUsbHelper().isReady());
        // A stored end time of now means the countdown is still running, so the press shows the
        // wait toast and stays on the main screen.
        endTime(ann, System.currentTimeMillis());
        tap(activity, R.id.imBtnScreenMain);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.startMeasure();
        assertEquals("Wait until the countdown ends before the next measurement", toast());
        assertTrue(screen(activity) instanceof MainFragment);

        // An end time of 0 is long past, so the countdown is over and the press opens the measure
        // info screen.
        endTime(ann, 0);
        tap(activity, R.id.imBtnScreenMain);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.startMeasure();
        assertTrue(screen(activity) instanceof RunMeasureInfoFragment);
    }

    @Test
    public void tabMaskHoldsSelectedThenEnabledBitsPerView() {
        MainActivity activity = start();
        // Each view owns two mask bits, selected and then enabled, in view order: bits 0 and 1 for
        // the graph tab, 2 and 3 for the journal tab, and so on. 11 is binary 1011, so the graph
        // tab is selected and enabled, the journal tab only enabled, and the rest off.
        int[] views = {R.id.btnTabGraph, R.id.btnTabJournal, R.id.btnTabData, R.id.btnRightMenuMail, R.id.btnRightMenuDel};
        activity.setTabMask(11);
        boolean[][] expected = {{true, true}, {false, true}, {false, false}, {false, false}, {false, false}};
        for (int i = 0; i < views.length; i++) {
            View view = activity.findViewById(views[i]);
            assertEquals(expected[i][0], view.isSelected());
            assertEquals(expected[i][1], view.isEnabled());
        }
        activity.setTabMask(15);
        // Starting from 15, updateTabMask(3, 2) leaves the graph tab unselected but enabled and
        // the journal tab enabled, which fits clearing the bits in 3 and then setting those in 2,
        // turning 15 into 14.
        activity.updateTabMask(3, 2);
        assertFalse(activity.findViewById(R.id.btnTabGraph).isSelected());
        assertTrue(activity.findViewById(R.id.btnTabGraph).isEnabled());
        assertTrue(activity.findViewById(R.id.btnTabJournal).isEnabled());
        // 640 is 512 + 128, bits 9 and 7, the enabled bits of the delete and mail buttons (views 4
        // and 3), so both are enabled and the graph tab is off.
        activity.setTabMask(640);
        assertTrue(activity.findViewById(R.id.btnRightMenuMail).isEnabled());
        assertTrue(activity.findViewById(R.id.btnRightMenuDel).isEnabled());
        assertFalse(activity.findViewById(R.id.btnTabGraph).isEnabled());
    }

    @Test
    public void countdownShowsMinutesAndSecondsThenSecondsThenTheRunText() {
        UserRecord ann = user("Ann", "a1", 0);
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        // The countdown is read as running 20 minutes from the stored time. An end time of now
        // minus 20 minutes plus 125.9 s leaves about 125 s, shown as 02:05 or slightly less
        // depending on elapsed time. 45.9 s left shows seconds only, and 0.5 s left already reads
        // as ready.
        long twentyMinutes = 1200000;
        endTime(ann, System.currentTimeMillis() - twentyMinutes + 125900);
        tap(activity, R.id.imBtnScreenMain);
        assertTrue(text(activity, R.id.textHTestTimer).matches("Next measurement in 02:0[0-5]"));
        assertTrue(activity.findViewById(R.id.iconHTestTimer).isShown());
        endTime(ann, System.currentTimeMillis() - twentyMinutes + 45900);
        tap(activity, R.id.imBtnScreenMain);
        assertTrue(text(activity, R.id.textHTestTimer).matches("Next measurement in 4[0-5]"));
        endTime(ann, System.currentTimeMillis() - twentyMinutes + 500);
        tap(activity, R.id.imBtnScreenMain);
        assertEquals("Ready to measure", text(activity, R.id.textHTestTimer));
        // The login screen has no countdown.
        tap(activity, R.id.imBtnScreenUsers);
        assertFalse(activity.findViewById(R.id.textHTestTimer).isShown());
    }
}
