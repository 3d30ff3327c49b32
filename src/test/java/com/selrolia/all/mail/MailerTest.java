/*
 * Exercises Mailer against a local SMTP server that LocalSmtp starts before each test and that is
 * stopped after it, so every test begins with an empty inbox. Each test stores an active user with
 * mail lists and builds a Mailer from an Entry, a UserRecord, a CardBuilder or a list of entry
 * ids. It then either calls send, whose delivery the test polls for, or calls run and reads the
 * received messages straight away. The static helpers compare recipient sets (recipients), poll
 * background work with real sleeps (await) and read an entry's SENT flag from the content provider
 * (sent).
 */
package com.selrolia.all.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;
import android.os.Looper;

import com.ralrazo.widget.CardBuilder;

import java.util.Arrays;
import java.util.HashSet;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MailerTest {
    /**
     * Started fresh for every test; tearDown calls stop even after a test has stopped the server
     * itself to make sending fail.
     */
    private GreenMail smtp;
    private SelroliaApp app;

    @Before
    public void setUp() {
        smtp = LocalSmtp.start();
        app = (SelroliaApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        smtp.stop();
    }

    /**
     * Saves a user with the given mail lists and makes it the active user before the entry is
     * saved, so the entry is stored while that user is active. The first value 4 in the third
     * ranges array is what the report test later matches as the cSingleRes_4 text.
     */
    private Entry measure(String... mails) {
        app.setActiveUser(new UserRecord().setName("Anna").setMailLists(mails).save());
        Entry entry = new Entry();
        entry.setRanges(new int[6], new int[6], new int[]{4, 0, 0, 0, 0, 0});
        entry.save();
        return entry;
    }

    /**
     * Collects every TO address across all messages into a set, so one message per address and one
     * message to several addresses give the same result. It then sorts the set and renders it with
     * Arrays.toString, so two mails to b and a give "[a, b]" and no messages give "[]".
     */
    static String recipients(MimeMessage[] messages) throws Exception {
        HashSet<String> to = new HashSet<>();
        for (MimeMessage m : messages)
            for (jakarta.mail.Address a : m.getRecipients(Message.RecipientType.TO)) to.add(a.toString());
        String[] sorted = to.toArray(new String[0]);
        Arrays.sort(sorted);
        return Arrays.toString(sorted);
    }

    @Test
    public void measurementReportReachesTheUsersAddresses() throws Exception {
        Entry entry = measure("anna@home.test", "doc@clinic.test");
        assertTrue(new Mailer(entry).send(app));
        // send hands the work to another thread, so the test polls until exactly two messages have
        // arrived, one per address; if that never happens got is null and the following assertions
        // cannot pass.
        MimeMessage[] got = await(() -> smtp.getReceivedMessages().length == 2) ? smtp.getReceivedMessages() : null;
        assertEquals("[anna@home.test, doc@clinic.test]", recipients(got));
        // The subject is built from the user's name and the entry's full date; only the first
        // message's subject and body are checked.
        assertEquals(app.getString(R.string.email_last_measure_subject, "Anna", entry.formatFullDate()), got[0].getSubject());
        String body = LocalSmtp.html(got[0]);
        assertTrue(body, body.contains("<html"));
        assertTrue(body, body.contains(app.getString(R.string.cSingleRes_4)));
        // The SENT flag is written in the background too, so it is polled rather than read once.
        assertTrue(await(() -> sent(entry)));
    }

    /** Waits up to 20 s of real time (the test clock stands still) for the mail thread. */
    static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 400 tries of 50 ms make the 20 s budget; the condition is checked once more after the
        // loop, so a success during the last sleep still counts.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) Thread.sleep(50);
        return done.getAsBoolean();
    }

    /**
     * Queries the provider for the entry's row by rowid and reads its SENT column; a missing row
     * or any value other than 1 counts as not sent, and the cursor is closed either way.
     */
    static boolean sent(Entry entry) {
        android.database.Cursor c = SelroliaApp.getResolver().query(EntryContract.CONTENT_URI,
                new String[]{EntryContract.SENT}, "rowid=?", new String[]{"" + entry.getEntryId()}, null);
        try { return c.moveToFirst() && c.getInt(0) == 1; } finally { c.close(); }
    }

    @Test
    public void recipientsAreTheValidDistinctAddresses() throws Exception {
        // Of these four list items only one address survives: the malformed item and the empty
        // string are dropped, and the padded copy collapses into the plain one once trimmed. run
        // is called directly, so the messages can be read as soon as it returns, without polling.
        new Mailer(measure("not-an-address", " a@x.test ", "a@x.test", "")).run();
        assertEquals("[a@x.test]", recipients(smtp.getReceivedMessages()));

        // reset empties the server's inbox so the next count starts from zero.
        smtp.reset();
        // With no valid address at all, nothing is sent.
        new Mailer(measure("nobody", "")).run();
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    public void passwordReminderGoesToTheRecoveryAddressOnly() throws Exception {
        // The user also has a mail list, but the reminder must reach only the address set by
        // setEmail, and its body must carry the stored pw value.
        UserRecord user = new UserRecord().setName("Carl").setMailLists(new String[]{"list@x.test"});
        user.setEmail("me@x.test").put("pw", "s3cret").save();
        new Mailer(user).run();
        MimeMessage[] got = smtp.getReceivedMessages();
        assertEquals("[me@x.test]", recipients(got));
        assertEquals(app.getString(R.string.email_remind_password_subject), got[0].getSubject());
        assertTrue(LocalSmtp.html(got[0]).contains("s3cret"));

        smtp.reset();
        // A user with a password but no recovery address gets no reminder.
        new Mailer(new UserRecord().setName("Dora").put("pw", "x")).run();
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    public void chartMailCarriesTheThreeImagesByContentId() throws Exception {
        // The returned entry is not used; the call is made to get an active user with one mail
        // address.
        measure("anna@home.test");
        CardBuilder card = new CardBuilder().setTitle("01.05 - 31.05").setSubtitle("Liver");
        // Three 8 by 8 bitmaps with one label each; the mail must attach each image as its own
        // part.
        card.images = new Bitmap[3];
        for (int i = 0; i < 3; i++) card.images[i] = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        card.labels = new String[]{"state", "risk", "energy"};
        new Mailer(card).run();

        MimeMessage got = smtp.getReceivedMessages()[0];
        assertEquals(app.getString(R.string.charts_subject, "Anna", "Liver"), got.getSubject());
        // The multipart holds the HTML first and then one part per image, hence 4 parts. Image i
        // is referenced in the HTML as cid:image i.png, and its part, at index i + 1, carries that
        // id in angle brackets; image 0, for example, sits in part 1.
        javax.mail.internet.MimeMultipart parts = LocalSmtp.parts(got);
        assertEquals(4, parts.getCount());
        String html = (String) parts.getBodyPart(0).getContent();
        for (int i = 0; i < 3; i++) {
            assertTrue(html, html.contains("cid:image" + i + ".png"));
            assertEquals("<image" + i + ".png>", parts.getBodyPart(i + 1).getHeader("Content-ID")[0]);
        }
    }

    @Test
    public void compareMailHasAColumnPerMeasure() throws Exception {
        // Only the first entry has ranges set; the second is left empty and is saved while the
        // same user is still active.
        Entry first = measure("anna@home.test");
        Entry second = new Entry();
        second.save();
        // A list of two ids produces the compare mail; its body must name the second entry's date
        // and a column header suffixed with 2, one column per measure.
        new Mailer(Arrays.asList(first.getEntryId(), second.getEntryId())).run();

        MimeMessage got = smtp.getReceivedMessages()[0];
        assertEquals(app.getString(R.string.hcompare_subject, "Anna"), got.getSubject());
        String body = LocalSmtp.html(got);
        assertTrue(body, body.contains(app.getString(R.string.hcompare_date_x, second.formatFullDate())));
        assertTrue(body, body.contains(app.getString(R.string.htestrep_maintab_colhdr3) + "2"));
    }

    @Test
    public void failureAndMissingUserAreToldToTheUser() {
        Entry entry = measure("anna@home.test");
        // With the server stopped, the synchronous run fails and reports the failure through a
        // toast posted to the main looper, which has to be idled before the toast can be read.
        smtp.stop();
        new Mailer(entry).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("sending mail failed"));

        // With no active user, send returns false at once and shows the fixed login prompt toast
        // instead of mailing.
        app.setActiveUser(null);
        assertFalse(new Mailer(entry).send(app));
        assertEquals("Войдите в систему", ShadowToast.getTextOfLatestToast());
    }
}
