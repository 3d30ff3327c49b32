/*
 * Robolectric tests of the data layer through SelroliaApp's resolver. They cover a user's save,
 * lookup, load and delete, including removal of that user's entries and reminders. They also cover
 * an entry read back by id and by time range, and how a reminder's active flag decides whether
 * queryActive returns it.
 */
package com.selrolia.all.db;

import android.database.Cursor;

import com.ralrazo.month.Reminder;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.ReminderContract;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Users, entries and reminders through the app's resolver and the provider of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private SelroliaApp app;

    @Before
    public void setUp() {
        // The cast requires the manifest's Application to be SelroliaApp.
        app = (SelroliaApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Counts every row under the uri, and the finally block closes the cursor even if getCount
     * throws.
     */
    static int rows(android.net.Uri uri) {
        Cursor c = SelroliaApp.getResolver().query(uri, null, null, null, null);
        try { return c.getCount(); } finally { c.close(); }
    }

    @Test
    public void userIsSavedFoundCountedLoadedAndDeletedWithItsData() {
        // The name is saved with surrounding spaces, so finding it as "Anna" shows that save trims
        // names.
        UserRecord user = new UserRecord().setName(" Anna ").setGender(1).save();
        assertEquals(user.getUserId(), UserContract.findIdByName("Anna"));
        // A count of 1 relies on the database holding no other users when the test starts.
        assertEquals(1, UserContract.count());
        UserRecord loaded = new UserRecord();
        assertTrue(loaded.load(user.getUserId()));
        assertEquals("Anna", loaded.getName());
        assertEquals(1, loaded.getGender());

        // The active user is set first, so the bare Entry saved next belongs to the user deleted
        // below.
        app.setActiveUser(loaded);
        new Entry().save();
        ReminderContract.insert(app, new Reminder(loaded.getUserId(), "pill", 3, "08:00", true));
        loaded.delete();
        // -1 is findIdByName's not-found value.
        assertEquals(-1, UserContract.findIdByName("Anna"));
        assertEquals(0, UserContract.count());
        // Deleting the user also removed its entry and its reminder.
        assertEquals(0, rows(EntryContract.CONTENT_URI));
        assertEquals(0, rows(ReminderContract.CONTENT_URI));
    }

    @Test
    public void entryIsReadBackByRangeAndById() {
        app.setActiveUser(new UserRecord().setName("Bob").save());
        Entry entry = new Entry();
        entry.setValues(OrganType.LIVER, 4, 2);
        entry.setRanges(new int[]{1, 2, 3, 4, 5, 6}, new int[6], new int[]{5, 1, 0, 0, 0, 0});
        entry.save();
        // save sets the timestamp, which the range queries below use.
        long t = entry.getTimestamp();

        Entry byId = Entry.findById(entry.getEntryId());
        assertEquals(4, byId.getValueF(OrganType.LIVER));
        assertEquals(2, byId.getValueE(OrganType.LIVER));
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, byId.getRange1());
        assertEquals(5, byId.getRange3(0));
        // A range of [t, t] finds the entry, so both bounds include t. A range starting one step
        // past t finds nothing.
        assertEquals(1, Entry.findBetween(t, t).length);
        assertEquals(0, Entry.findBetween(t + 1, t + 1000).length);
    }

    @Test
    public void reminderIsInsertedUpdatedQueriedAsActiveAndDeleted() {
        // User id 7 has no user row, so a reminder does not need an existing user.
        ReminderContract.insert(app, new Reminder(7, "walk", 5, "09:30", true));
        Cursor c = ReminderContract.queryActive(app);
        assertTrue(c.moveToFirst());
        // The Reminder is built from the cursor's current row, which gives it the row id used by
        // the update and delete.
        Reminder stored = new Reminder(c);
        c.close();
        assertEquals("walk", stored.getName());

        stored.setActive(false);
        stored.setTime("10:00");
        ReminderContract.updateReminder(app, stored);
        c = ReminderContract.queryActive(app);
        // After the update, queryActive excludes the row while the table still holds it.
        assertEquals(0, c.getCount());
        c.close();
        assertEquals(1, rows(ReminderContract.CONTENT_URI));

        ReminderContract.deleteRow(app, stored.getRowId());
        assertEquals(0, rows(ReminderContract.CONTENT_URI));
    }
}
