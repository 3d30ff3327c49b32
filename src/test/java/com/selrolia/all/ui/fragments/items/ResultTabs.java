/*
 * Shared helpers for the result-tab tests. They create users, insert measures through the content
 * resolver and open the app through its real login screen. They also find the child fragment of
 * the current tab and pump the main looper until a condition holds. Every UI step is followed by
 * idle(), so background loads have time to post their results before the next assertion.
 */
package com.selrolia.all.ui.fragments.items;

import android.app.Fragment;
import android.content.ContentValues;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the result tabs as a user does: log in, tap Results, tap a tab; stores measures through the provider. */
final class ResultTabs {
    private ResultTabs() {
    }

    static long user(String name, int gender) {
        // The password "p1" set here is the one open() types at login.
        return new UserRecord().setName(name).put("pw", "p1").setGender(gender).save().getUserId();
    }

    /** Stores a measure at time t with the LIVER state/energy values, the score and the grade. */
    static void measure(long userId, long t, int liverF, int liverE, int score, int grade, String comment) {
        // Holds one byte per OrganType. Only LIVER is set, so every other organ stays 0, and
        // values above 127 wrap when cast to byte.
        byte[] f = new byte[OrganType.values().length], e = new byte[f.length];
        f[OrganType.LIVER.ordinal()] = (byte) liverF;
        e[OrganType.LIVER.ordinal()] = (byte) liverE;
        ContentValues values = new ContentValues();
        values.put(EntryContract.USER_ID, userId);
        values.put(EntryContract.TIMESTAMP, t);
        values.put(EntryContract.COMMENT, comment);
        values.put(EntryContract.SENT, 0);
        values.put(EntryContract.ARRAY_F, f);
        values.put(EntryContract.ARRAY_E, e);
        values.put(EntryContract.ARRAY_R1, new byte[6]);
        values.put(EntryContract.ARRAY_R2, new byte[6]);
        // In the R3 array, byte 0 holds the score and byte 1 holds the grade.
        values.put(EntryContract.ARRAY_R3, new byte[]{(byte) score, (byte) grade, 0, 0, 0, 0});
        values.put(EntryContract.ARRAY_X, new byte[6]);
        values.put(EntryContract.ARRAY_Y, new byte[6]);
        SelroliaApp.getResolver().insert(EntryContract.CONTENT_URI, values);
    }

    /** Today (or daysAgo before it) at the given hour. */
    static long at(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year borders. The zeroed fields make the same day and
        // hour always give the same millisecond value.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Starts the app, logs in and opens the tab (btnTabGraph, btnTabJournal or btnTabData). */
    static MainActivity open(String name, int tab) {
        UserContract.listAll();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Spinner users = activity.findViewById(R.id.spinnerLoginUsers);
        // Selects the last row whose text equals the name. If no row matches, the spinner's
        // default user stays selected.
        for (int i = 0; i < users.getCount(); i++) {
            if (name.equals(users.getItemAtPosition(i).toString())) users.setSelection(i);
        }
        ((TextView) activity.findViewById(R.id.etLoginPassword)).setText("p1");
        tap(activity, R.id.btnLoginNext);
        tap(activity, R.id.imBtnScreenResults);
        // The results screen opens on the graph tab, so only the other tabs need a tap.
        if (tab != R.id.btnTabGraph) tap(activity, tab);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity activity) {
        // The tab's fragment is a child of the results fragment in contentFrame. A mismatched T
        // surfaces as a ClassCastException in the caller.
        Fragment results = activity.getFragmentManager().findFragmentById(R.id.contentFrame);
        return (T) results.getChildFragmentManager().findFragmentById(R.id.measureContentFrame);
    }

    static void idle() {
        // Three rounds of looper idling with 20 ms sleeps between them give worker threads time to
        // post their results, and a final idle delivers whatever they posted.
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

    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 3 seconds. The condition is tested before each idle, so a condition that
        // already holds returns at once.
        long end = System.nanoTime() + 3_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            idle();
        }
    }

    static void tap(MainActivity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // Fails on a missing or hidden view, so a test cannot tap something the user could not
        // see.
        assertTrue("not shown: " + view, view != null && view.isShown());
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(MainActivity activity, int id) {
        // Searches the whole window, including views outside the current fragment.
        return text(activity.getWindow().getDecorView(), id);
    }
}
