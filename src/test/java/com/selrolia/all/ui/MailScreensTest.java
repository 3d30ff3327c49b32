/*
 * Runs the mail flows end to end through the Screens helpers start, login, tap, type, waitFor,
 * toast and idle, with a local SMTP server started before and stopped after each test. Data is
 * stored with user and measureOf before the activity starts, so the screens have to load it after
 * a real login. Delivery, the SENT flag and the toasts all come from background work, so each
 * check of them is wrapped in waitFor with its own timeout.
 */
package com.selrolia.all.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.mail.LocalSmtp;
import com.selrolia.plus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;

/** Mail sent from the main screen and the login screen reaches a local SMTP server. */
@RunWith(RobolectricTestRunner.class)
public class MailScreensTest {
    private GreenMail smtp;

    @Before
    public void setUp() {
        smtp = LocalSmtp.start();
    }

    @After
    public void tearDown() {
        smtp.stop();
    }

    /**
     * Makes the user active only while the entry is saved, then clears it, so the activity starts
     * logged out and the test must log in through the screen.
     */
    private static Entry measureOf(UserRecord user) {
        SelroliaApp.getInstance().setActiveUser(user);
        Entry entry = new Entry();
        entry.setRanges(new int[6], new int[6], new int[]{4, 0, 0, 0, 0, 0});
        entry.save();
        SelroliaApp.getInstance().setActiveUser(null);
        return entry;
    }

    /**
     * Reads the row's SENT column through the provider; a missing row or a value other than 1
     * counts as not sent, and the cursor is always closed.
     */
    private static boolean sent(Entry entry) {
        android.database.Cursor c = SelroliaApp.getResolver().query(EntryContract.CONTENT_URI,
                new String[]{EntryContract.SENT}, "rowid=?", new String[]{"" + entry.getEntryId()}, null);
        try { return c.moveToFirst() && c.getInt(0) == 1; } finally { c.close(); }
    }

    /** Logs in and opens the mail screen of the main screen's measure. */
    private static MainActivity mailScreen() {
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        waitFor("measure", 3000, () -> activity.findViewById(R.id.btnRightMenuMail).isEnabled());
        tap(activity, R.id.btnRightMenuMail);
        return activity;
    }

    @Test
    public void mainScreenMailSendsTheReportToTheUsersAddresses() throws Exception {
        Entry entry = measureOf(user("Ann", "a1", 1).setMailLists(new String[]{"ann@home.test", "doc@clinic.test"}).save());
        MainActivity activity = mailScreen();
        // the user's addresses are offered as suggestions; the list holds the added ones
        assertEquals(2, ((android.widget.AutoCompleteTextView) activity.findViewById(R.id.autocomplete)).getAdapter().getCount());
        ListView rows = activity.findViewById(R.id.listview);
        // A malformed address is rejected with an error on the field and is not added; the valid
        // one that follows brings the list to one row.
        type(activity, R.id.autocomplete, "not mail");
        tap(activity, R.id.btnUserEmailsAdd);
        assertEquals("Некорректный email", ((TextView) activity.findViewById(R.id.autocomplete)).getError().toString());
        type(activity, R.id.autocomplete, "new@x.test");
        tap(activity, R.id.btnUserEmailsAdd);
        assertEquals(1, rows.getAdapter().getCount());

        // the screen's arguments survive a state save, which writes them to a parcel
        Fragment mail = activity.getFragmentManager().findFragmentById(R.id.temp);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(mail.getArguments());
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        assertEquals(entry.getEntryId(), ((EntryHolder) back.getSerializable("htresult")).getEntry().getEntryId());

        // The count is checked again after the flag and the toast have been awaited, so no further
        // mail may arrive in the meantime.
        tap(activity, R.id.sendmail);
        waitFor("two mails", 20000, () -> smtp.getReceivedMessages().length == 2);
        MimeMessage got = smtp.getReceivedMessages()[0];
        assertEquals(activity.getString(R.string.email_last_measure_subject, "Ann", entry.formatFullDate()), got.getSubject());
        assertTrue(LocalSmtp.html(got).contains(activity.getString(R.string.cSingleRes_4)));
        waitFor("sent mark", 5000, () -> sent(entry));
        waitFor("sent toast", 5000, () -> "Отправлено".equals(toast()));
        assertEquals(2, smtp.getReceivedMessages().length);
    }

    @Test
    public void aFailingServerShowsTheFailure() {
        measureOf(user("Ann", "a1", 1).setMailLists(new String[]{"ann@home.test"}).save());
        MainActivity activity = mailScreen();
        // The server is stopped after the screen has opened, so only the send itself fails; the
        // failure toast is awaited because sending runs in the background.
        smtp.stop();
        tap(activity, R.id.sendmail);
        waitFor("failure toast", 20000, () -> toast() != null && toast().startsWith("sending mail failed"));
    }

    /**
     * Selects the spinner item whose text equals the name; with no match the selection is left as
     * it was.
     */
    private static void choose(MainActivity activity, String name) {
        android.widget.Spinner users = activity.findViewById(R.id.spinnerLoginUsers);
        for (int i = 0; i < users.getCount(); i++)
            if (name.equals(users.getItemAtPosition(i).toString())) users.setSelection(i);
    }

    @Test
    public void passwordReminderGoesToTheRecoveryAddressSetInTheProfile() throws Exception {
        // Two users exist, so the login spinner must be set to the right one before a reminder is
        // asked for.
        user("Bob", "b2", 0);
        user("Ann", "a1", 1);
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        // The recovery address is entered in the profile editor, and the users button then leads
        // to the login screen, where the reminder is requested.
        tap(activity, R.id.imBtnScreenUsersEdit);
        tap(activity, R.id.editprofile);
        type(activity, R.id.etDeviderEmail, "ann@home.test");
        tap(activity, R.id.imBtnScreenUsers);

        choose(activity, "Ann");
        tap(activity, R.id.btnLoginRemindPassword);
        tap(activity, R.id.btnRemPassNext);
        waitFor("reminder", 20000, () -> smtp.getReceivedMessages().length == 1);
        MimeMessage got = smtp.getReceivedMessages()[0];
        // The reminder goes to the address set in the profile, and its body holds the reminder
        // text formatted with the password.
        assertEquals("ann@home.test", got.getRecipients(Message.RecipientType.TO)[0].toString());
        assertTrue(LocalSmtp.html(got).contains(activity.getString(R.string.email_remind_password_body, "a1")));

        // The second user has no recovery address, so there is no arrival to wait for: after a
        // fixed sleep and an idle, the count must still be one.
        activity.onBackPressed();
        idle();
        choose(activity, "Bob");
        tap(activity, R.id.btnLoginRemindPassword);
        tap(activity, R.id.btnRemPassNext);
        Thread.sleep(1000);
        idle();
        assertEquals(1, smtp.getReceivedMessages().length);
    }
}
