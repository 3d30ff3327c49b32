/*
 * Checks the main screen's display of the newest measure, its comment editing and its delete
 * confirmation, the info dialogs, and the empty state. userWithMeasure stores a user and one entry
 * before the activity starts and leaves nobody active, so each test logs in and then waits for the
 * screen to load the data in the background. stored reads the entries back from the database to
 * confirm what the screen saved or deleted.
 */
package com.selrolia.all.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.OrganType;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.fragments.HelpFragment;
import com.selrolia.all.ui.fragments.MainFragment;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;

/**
 * The main screen after login: the latest measure of the user or the no-data block.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The liver gets 2 and 4 and the lungs 5 and 3, which the screen shows in its Val0 and Val1
     * fields; the user is active only while the entry is saved.
     */
    private static UserRecord userWithMeasure(String comment) {
        UserRecord user = user("Ann", "a1", 0);
        SelroliaApp.getInstance().setActiveUser(user);
        Entry entry = new Entry();
        entry.setValues(OrganType.LIVER, 2, 4);
        entry.setValues(OrganType.LUNGS, 5, 3);
        entry.setRanges(new int[6], new int[6], new int[]{4, 0, 0, 0, 0, 0});
        entry.setComment(comment);
        entry.save();
        SelroliaApp.getInstance().setActiveUser(null);
        return user;
    }

    /** The active user's stored measures. */
    private static Entry[] stored() {
        // The range from 0 to Long.MAX_VALUE covers every timestamp, so all stored entries are
        // returned.
        return Entry.findBetween(0, Long.MAX_VALUE);
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLatestMeasureSavesItsCommentAndDeletesItAfterConfirmation() {
        userWithMeasure("first");
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        waitFor("measure", 3000, () -> "2".equals(text(activity, R.id.tvMainFuncLiverVal0)));
        assertEquals("4", text(activity, R.id.tvMainFuncLiverVal1));
        assertEquals("5", text(activity, R.id.tvMainFuncLungsVal0));
        assertFalse(text(activity, R.id.tvMainFuncStatus).isEmpty());
        assertFalse(text(activity, R.id.tvMainFuncStatusValue).isEmpty());
        assertEquals("first", text(activity, R.id.etMainComment));
        // For this user the male organ layout is shown and the female one hidden, and the loading
        // block has gone once the values appear.
        assertTrue(activity.findViewById(R.id.vgOrgansMan).isShown());
        assertFalse(activity.findViewById(R.id.vgOrgansWoman).isShown());
        assertFalse(activity.findViewById(R.id.blockLoading).isShown());
        assertTrue(text(activity, R.id.tvMainUserName).contains("Ann"));

        // Leaving for the help screen saves the typed comment, checked in storage before the
        // return to the main screen, which must show it again.
        type(activity, R.id.etMainComment, "second");
        tap(activity, R.id.imBtnScreenHelp);
        assertTrue(screen(activity) instanceof HelpFragment);
        assertEquals("second", stored()[0].getComment());

        tap(activity, R.id.imBtnScreenMain);
        assertTrue(screen(activity) instanceof MainFragment);
        waitFor("comment", 3000, () -> "second".equals(text(activity, R.id.etMainComment)));

        // The negative button keeps the measure; the positive one deletes it, after which the
        // screen switches to its no-data block.
        tap(activity, R.id.btnRightMenuDel);
        assertEquals("Delete this measurement?", dialogText(android.R.id.message));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, stored().length);

        tap(activity, R.id.btnRightMenuDel);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, stored().length);
        waitFor("no data", 3000, () -> activity.findViewById(R.id.blockMessage).isShown());
        assertEquals("No measurements yet", text(activity, R.id.blockMessage));
    }

    @Test
    public void infoIconsAndOrganCellsOpenTheirDialogs() {
        userWithMeasure("");
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        waitFor("measure", 3000, () -> "2".equals(text(activity, R.id.tvMainFuncLiverVal0)));

        // Each info icon opens a dialog with its text from resources, and closing it leaves no
        // dialog. An organ's name or its value cell opens the organ dialog titled with that organ.
        tap(activity, R.id.icHuman);
        assertEquals(activity.getString(R.string.info_icon_man), dialogText(R.id.tvInfoText));
        dialog().findViewById(R.id.btnClose).performClick();
        idle();
        assertNull(dialog());

        tap(activity, R.id.icEnergy);
        assertEquals(activity.getString(R.string.info_icon_energy), dialogText(R.id.tvInfoText));
        dialog().findViewById(R.id.btnClose).performClick();
        idle();

        tap(activity, R.id.tvMainFuncLiver);
        assertEquals("Liver", dialogText(R.id.tvOrganName));
        assertFalse(dialogText(R.id.tvInfoText).isEmpty());
        dialog().findViewById(R.id.btnClose).performClick();
        idle();

        tap(activity, R.id.tvMainFuncLungsVal0);
        assertEquals("Lungs", dialogText(R.id.tvOrganName));
    }

    @Test
    public void withoutMeasuresTheNoDataBlockShowsAndDeleteIsOff() {
        // With no stored measure, the no-data block appears and the delete button stays disabled.
        user("Ann", "a1", 1);
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        waitFor("no data", 3000, () -> activity.findViewById(R.id.blockMessage).isShown());
        assertFalse(activity.findViewById(R.id.btnRightMenuDel).isEnabled());
    }
}
