/*
 * Tests the rules the data layer depends on. The provider addresses rows by SQLite rowid under
 * each table's content uri, scopes item-uri updates and deletes, and rejects unknown tables.
 * Writes to entries notify observers. UserRecord cleans and keeps its fields in a JSON column and
 * fails to load broken JSON. Entry clamps slot values, keeps slots per organ, and duplicates
 * entries with a generated comment.
 */
package com.selrolia.all.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Cell;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryContract;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the data layer rests on: provider uris, UserRecord's JSON fields, Entry's slots. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private SelroliaApp app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = (SelroliaApp) RuntimeEnvironment.getApplication();
        resolver = SelroliaApp.getResolver();
    }

    /**
     * Writes a raw user row through the provider with empty JSON data, bypassing UserRecord.
     */
    private Uri insertUser(String name) {
        ContentValues v = new ContentValues();
        v.put(UserContract.NAME, name);
        v.put(UserContract.DATA, "{}");
        return resolver.insert(UserContract.CONTENT_URI, v);
    }

    private String nameOf(long rowId) {
        // Rows are selected by rowid because the provider exposes no _id column.
        Cursor c = resolver.query(UserContract.CONTENT_URI, new String[]{"rowid", "name"}, "rowid=?", new String[]{"" + rowId}, null);
        // Returns null when no row has that rowid.
        try { return c.moveToFirst() ? c.getString(1) : null; } finally { c.close(); }
    }

    @Test
    public void providerAddressesRowsByRowidUnderTheirContentUri() {
        Uri a = insertUser("a"), b = insertUser("b");
        long idA = ContentUris.parseId(a), idB = ContentUris.parseId(b);
        // An insert returns CONTENT_URI with the new rowid appended.
        assertEquals(ContentUris.withAppendedId(UserContract.CONTENT_URI, idB), b);

        // Querying an item uri yields only that row, and an empty sort order is accepted.
        Cursor c = resolver.query(a, null, null, null, "");
        assertEquals(-1, c.getColumnIndex("_id"));
        assertEquals(1, c.getCount());
        c.close();

        ContentValues v = new ContentValues();
        v.put(UserContract.NAME, "a2");
        // On an item uri the selection is combined with the row id. Row a does not have name "b",
        // so the update touches 0 rows, while "a" touches 1.
        assertEquals(0, resolver.update(a, v, "name=?", new String[]{"b"}));
        assertEquals(1, resolver.update(a, v, "name=?", new String[]{"a"}));
        assertEquals("a2", nameOf(idA));
        assertEquals("b", nameOf(idB));

        // Deleting by item uri removes only row b.
        assertEquals(1, resolver.delete(b, null, null));
        assertNull(nameOf(idB));
        assertEquals("a2", nameOf(idA));
        try {
            // A path that names no table throws IllegalArgumentException.
            resolver.query(Uri.parse("content://com.selrolia.plus/other"), null, null, null, null);
            fail("unknown table");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void writesNotifyObserversOfTheTable() {
        // An array lets the anonymous observer change the count.
        final int[] changes = {0};
        // With notifyForDescendants set to true, changes made through item uris count as well.
        resolver.registerContentObserver(EntryContract.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        app.setActiveUser(new UserRecord().setName("n").save());
        Entry e = new Entry();
        e.save();
        // setComment writes on its own without a separate save, because it counts as one of the
        // three changes.
        e.setComment("c");
        e.deleteEntry();
        // idle delivers notifications posted to the main looper before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, changes[0]);
    }

    @Test
    public void userRecordKeepsItsFieldsInJson() {
        UserRecord u = new UserRecord().setName("Eva").setGender(7)
                .setMailLists(new String[]{" a@x.test", "", "b@y.test "});
        // Gender 7 is kept as 1, and the mail list is trimmed with the blank item dropped.
        assertEquals(1, u.getGender());
        assertEquals("[a@x.test, b@y.test]", Arrays.toString(u.getMailLists()));
        u.setEmail("not mail").put("pw", "  ");
        // An invalid email and a blank "pw" value both read back as "".
        assertEquals("", u.getEmail());
        assertEquals("", u.getPassword());
        u.setBirthDate(1990, 0, 31).save();

        UserRecord back = new UserRecord();
        assertTrue(back.load(u.getUserId()));
        assertEquals(u.getBirthDate(), back.getBirthDate());
        assertEquals("[a@x.test, b@y.test]", Arrays.toString(back.getMailLists()));
        // An empty name is not saved, so the stored name stays "Eva". A mail list of only blanks
        // saves as empty.
        back.setName("").setMailLists(new String[]{" "}).save();
        assertEquals("Eva", nameOf(u.getUserId()));
        assertTrue(back.load(u.getUserId()));
        assertEquals(0, back.getMailLists().length);
        // a change saved and then undone is saved too
        back.setName("Ewa").setGender(0).save();
        back.setName("Eva").setGender(1).save();
        assertTrue(back.load(u.getUserId()));
        assertEquals("Eva", back.getName());
        assertEquals(1, back.getGender());

        ContentValues bad = new ContentValues();
        bad.put(UserContract.DATA, "{broken");
        resolver.update(ContentUris.withAppendedId(UserContract.CONTENT_URI, u.getUserId()), bad, null, null);
        // Malformed JSON in the data column makes load return false.
        assertFalse(back.load(u.getUserId()));
        // findIdByName also treats the row with broken JSON as absent.
        assertEquals(-1, UserContract.findIdByName("Eva"));
    }

    @Test
    public void entrySlotsFollowOrganOrderAndStayInRange() {
        app.setActiveUser(new UserRecord().setName("s").save());
        Entry e = new Entry();
        e.setValues(OrganType.KIDNEY, 9, -3);
        e.setValues(OrganType.SCORE_SEMAFORE, 3, 3);
        e.markSent();
        e.save();

        Entry back = Entry.findById(e.getEntryId());
        // Values are clamped to 0..5, so KIDNEY's 9 and -3 read back as 5 and 0.
        assertEquals(5, back.getValueF(OrganType.KIDNEY));
        assertEquals(0, back.getValueE(OrganType.KIDNEY));
        // An organ that was never set reads 0.
        assertEquals(0, back.getValueF(OrganType.BLADDER));
        assertEquals(3, back.getValueF(OrganType.SCORE_SEMAFORE));
        assertEquals(0, new Cell(OrganType.KIDNEY, 2, back).level);
        // A value of 5 maps to the five_green colour.
        assertEquals(R.color.five_green, back.getCellValue(OrganType.KIDNEY).getColorRes());
        assertEquals("", back.getCellMax(OrganType.KIDNEY).getLabel());

        e.setComment("  note ");
        // The copy is saved one step later with the same values and a comment of "Copy of " plus
        // the original's full date.
        e.duplicateAt(e.getTimestamp() + 1);
        Entry[] both = Entry.findBetween(e.getTimestamp(), e.getTimestamp() + 1);
        assertEquals(2, both.length);
        // The original comes first, and its comment was trimmed to "note".
        assertEquals("note", both[0].getComment());
        assertEquals("Copy of " + e.formatFullDate(), both[1].getComment());
        assertEquals(5, both[1].getValueF(OrganType.KIDNEY));
    }
}
