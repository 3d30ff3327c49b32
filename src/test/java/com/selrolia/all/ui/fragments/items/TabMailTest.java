/*
 * Checks that mail from the journal, compare and graph tabs arrives at a local SMTP server. Each
 * test starts and stops its own server, so the received-message count starts at 0. The tests give
 * a user a mail list and two measures, open the tab, trigger the mail and wait for exactly one
 * message. Each test then checks the subject or the HTML against the same formatted dates and
 * resource strings the app uses.
 */
package com.selrolia.all.ui.fragments.items;

import android.widget.ListView;

import com.icegreen.greenmail.util.GreenMail;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.mail.LocalSmtp;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jakarta.mail.internet.MimeMessage;

import static com.selrolia.all.ui.fragments.items.ResultTabs.*;
import static org.junit.Assert.*;

/** Mail from the journal, compare and graph tabs reaches a local SMTP server. */
@RunWith(RobolectricTestRunner.class)
public class TabMailTest {
    private GreenMail smtp;

    @Before
    public void setUp() {
        // A fresh server per test keeps earlier messages out of mailed()'s count of exactly one.
        smtp = LocalSmtp.start();
    }

    @After
    public void tearDown() {
        smtp.stop();
    }

    /** A user with one address and measures at 09:00 and 15:00, daysAgo days back. */
    private static void twoMeasures(String name, int gender, int daysAgo) {
        long id = user(name, gender);
        // Reloads the saved user by id so the mail list is added to the stored record.
        UserRecord user = new UserRecord();
        user.load(id);
        user.setMailLists(new String[]{"me@home.test"}).save();
        measure(id, at(daysAgo, 9), 2, 4, 3, 2, "old");
        measure(id, at(daysAgo, 15), 5, 1, 5, 3, "new");
    }

    private MimeMessage mailed(MainActivity activity) {
        // Waits for exactly one message, so a second, duplicate send would time out.
        waitFor("mail", () -> smtp.getReceivedMessages().length == 1);
        return smtp.getReceivedMessages()[0];
    }

    private static String date(long t) {
        // This dd.MM.yyyy HH:mm:ss pattern must match the one the app writes into subjects and
        // HTML.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(new Date(t));
    }

    @Test
    public void journalMailSendsTheShownMeasure() throws Exception {
        twoMeasures("Eva", 1, 0);
        MainActivity activity = open("Eva", R.id.btnTabJournal);
        waitFor("newest measure", () -> "new".equals(text(activity, R.id.etMainComment)));
        // Stepping back to the 09:00 measure makes the subject carry that time rather than the
        // newest one.
        tap(activity, R.id.btnJornalPrevMeasure);
        tap(activity, R.id.btnRightMenuMail);
        tap(activity, R.id.sendmail);
        assertEquals(activity.getString(R.string.email_last_measure_subject, "Eva", date(at(0, 9))), mailed(activity).getSubject());
    }

    @Test
    public void compareMailSendsTheComparisonOfTheColumns() throws Exception {
        twoMeasures("Max", 0, 0);
        MainActivity activity = open("Max", R.id.btnTabData);
        CompareTabTest.pick(activity, 0);
        CompareTabTest.pick(activity, 1);
        tap(activity, R.id.btnRightMenuMail);
        tap(activity, R.id.sendmail);
        MimeMessage got = mailed(activity);
        assertEquals(activity.getString(R.string.hcompare_subject, "Max"), got.getSubject());
        String html = LocalSmtp.html(got);
        // The HTML must hold both compared dates, the 09:00 and the 15:00 measure.
        assertTrue(html, html.contains(date(at(0, 9))) && html.contains(date(at(0, 15))));
    }

    @Test
    public void graphMailSendsTheThreeChartsOfThePeriodAndOrgan() throws Exception {
        // yesterday, so that both lie inside the week whatever the hour now
        twoMeasures("Max", 0, 1);
        MainActivity activity = open("Max", R.id.btnTabGraph);
        GraphFragment graph = tab(activity);
        tap(activity, R.id.filterDataWeek);
        waitFor("week's data", () -> graph.dataLoaded);
        ((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 7, 0);
        idle();
        // Unlike the other tabs, the graph mail needs no sendmail tap.
        tap(activity, R.id.btnRightMenuMail);
        MimeMessage got = mailed(activity);
        assertEquals(activity.getString(R.string.charts_subject, "Max", "Liver"), got.getSubject());
        // The message must have exactly four body parts.
        assertEquals(4, LocalSmtp.parts(got).getCount());
        assertTrue(LocalSmtp.html(got).contains(text(activity, R.id.filterDataWeek)));
    }
}
