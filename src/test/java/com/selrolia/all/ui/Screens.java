/*
 * Gives tests a user's view of the app: each action is followed by running the main looper, so
 * that the results of a tap are in place before the next assertion. Tests create users straight
 * into the database, start MainActivity, log in through the spinner and password field, then tap,
 * type and read views by id. Dialog and toast state come from Robolectric's shadows.
 */
package com.selrolia.all.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens in tests as a user does: start the launcher activity, tap views, type
 * into fields, read what is shown.
 */
final class Screens {

    private Screens() {
    }

    static MainActivity start() {
        // A new process starts with the user count unknown; the cached count is static and
        // outlives a test in the shared sandbox, so it is read again from this test's database.
        UserContract.listAll();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread, including what worker threads post meanwhile. */
    static void idle() {
        // Three rounds of idling with a short real sleep between them give worker threads time to
        // post their results, and the last idle runs what they posted; anything posted later than
        // about 60 ms needs waitFor.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls in real time, not on the looper's clock. The condition is tried first, so one that is
     * already true returns at once; each false check asserts the deadline and then idles. A wait
     * of 5000 ms becomes a deadline 5,000,000,000 ns ahead.
     */
    static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.nanoTime() + millis * 1_000_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            idle();
        }
    }

    static Fragment screen(MainActivity activity) {
        idle();
        return activity.getCurrentFragment();
    }

    static void tap(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the resource entry name when the view is missing or not on screen, instead of
        // clicking a hidden view.
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view != null && view.isShown());
        view.performClick();
        idle();
    }

    /**
     * Does not idle: text watchers run inside setText, and a following tap idles anyway.
     */
    static void type(MainActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null for a dialog already dismissed, so callers can test for a showing dialog with a
     * null check.
     */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Works for any AlertDialog, DatePickerDialog included; with no dialog showing, the cast value
     * is null and the call throws.
     */
    static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    static UserRecord user(String name, String password, int gender) {
        // The password is stored under the pw key; gender is the int the app uses, 0 or 1 in these
        // tests.
        return new UserRecord().setName(name).put("pw", password).setGender(gender).save();
    }

    static void login(MainActivity activity, String name, String password) {
        Spinner users = activity.findViewById(R.id.spinnerLoginUsers);
        // Every matching name is selected in turn, so with duplicate names the last one wins; if
        // no name matches, the current selection stays and the password is tried against that
        // user.
        for (int i = 0; i < users.getCount(); i++) {
            if (name.equals(users.getItemAtPosition(i).toString()))
                users.setSelection(i);
        }
        type(activity, R.id.etLoginPassword, password);
        tap(activity, R.id.btnLoginNext);
    }
}
