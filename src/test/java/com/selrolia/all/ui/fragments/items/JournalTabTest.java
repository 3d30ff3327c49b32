/*
 * Drives the journal tab on a woman with two measures today, told apart by their comments "old"
 * and "new". It checks several things: the newest measure opens first, the prev and next buttons
 * stop at the ends, a changed comment is saved when the tab is left, and deleting moves to the
 * neighbour. It also checks the week strip, the day popup, the inline month calendar with its
 * month and year pages, and the info dialogs. Each test rebuilds the same data through openJournal
 * and the shared ResultTabs helpers.
 */
package com.selrolia.all.ui.fragments.items;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.MonthDisplayHelper;
import android.view.View;
import android.view.ViewGroup;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrazo.month.YearMonth;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.selrolia.all.ui.fragments.items.ResultTabs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JournalTabTest {

    /**
     * Ordered Monday to Sunday, so the index is (DAY_OF_WEEK + 5) % 7. For example, SUNDAY (1)
     * gives (1+5)%7 = 6, the Sunday block, and MONDAY (2) gives 0.
     */
    private static final int[] DAY_BLOCKS = {R.id.mondeyBlock, R.id.tuesdayBlock, R.id.wednesdeyBlock,
            R.id.thurdeyBlock, R.id.fridayBlock, R.id.saturdayBlock, R.id.sundeyBlock};

    /** Two measures today, 09:00 "old" and 15:00 "new", of a woman; opens the journal. */
    private static MainActivity openJournal() {
        // Gender 1 is the one shown with the woman's organ group, as the first test checks.
        long woman = user("Eva", 1);
        measure(woman, at(0, 9), 2, 4, 3, 2, "old");
        measure(woman, at(0, 15), 5, 1, 5, 3, "new");
        MainActivity activity = open("Eva", R.id.btnTabJournal);
        // The newest measure is the one at 15:00, so its comment signals that the journal has
        // finished loading.
        waitFor("newest measure", () -> "new".equals(text(activity, R.id.etMainComment)));
        return activity;
    }

    private static String dialogText(int id) {
        // Reads the most recently created dialog, which must still be open, so callers dismiss
        // each one before opening the next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String shown(MainActivity activity) {
        // The comment field names the shown measure, because each stored measure has its own
        // comment.
        return text(activity, R.id.etMainComment);
    }

    @Test
    public void showsTheNewestWalksSavesTheCommentAndDeletes() {
        MainActivity activity = openJournal();
        // The newest measure stored liver state 5 and energy 1 with score 5, so the status shows
        // the level-5 top text and the value "5".
        assertEquals("5", text(activity, R.id.tvMainFuncLiverVal0));
        assertEquals("1", text(activity, R.id.tvMainFuncLiverVal1));
        assertEquals(activity.getString(R.string.cTopInfo_5), text(activity, R.id.tvMainFuncStatus));
        assertEquals("5", text(activity, R.id.tvMainFuncStatusValue));
        assertTrue(activity.findViewById(R.id.vgOrgansWoman).isShown());
        assertFalse(activity.findViewById(R.id.vgOrgansMan).isShown());
        assertTrue(text(activity, R.id.tvJournalMeasureFullDate).endsWith("15:00:00"));

        // The second prev tap stays on "old" because there is no older measure. Next then returns
        // to "new".
        tap(activity, R.id.btnJornalPrevMeasure);
        assertEquals("old", shown(activity));
        tap(activity, R.id.btnJornalPrevMeasure);
        assertEquals("old", shown(activity));
        tap(activity, R.id.btnJornalNextMeasure);
        assertEquals("new", shown(activity));

        ((TextView) activity.findViewById(R.id.etMainComment)).setText("changed");
        // Leaving the tab stores the edited comment. The read-back uses the exact 15:00 timestamp
        // as both ends of the range, which works because at() zeroes the minutes, seconds and
        // milliseconds.
        tap(activity, R.id.btnTabGraph);
        assertEquals("changed", Entry.findBetween(at(0, 15), at(0, 15))[0].getComment());

        tap(activity, R.id.btnTabJournal);
        waitFor("newest measure", () -> "changed".equals(shown(activity)));
        // The delete button asks for confirmation, and only the positive button removes the
        // measure. Afterwards the journal shows the remaining "old" measure.
        tap(activity, R.id.btnRightMenuDel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("neighbour", () -> "old".equals(shown(activity)));
        assertEquals(1, Entry.findBetween(0, Long.MAX_VALUE).length);
    }

    @Test
    public void weekStripDayPopupAndMonthCalendarPickMeasures() {
        MainActivity activity = openJournal();
        Calendar today = Calendar.getInstance();
        // Today's block in the Monday-first strip, found with the same (DAY_OF_WEEK + 5) % 7 index
        // as DAY_BLOCKS.
        View day = activity.findViewById(DAY_BLOCKS[(today.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
        waitFor("day counts", () -> "2".equals(text(day, R.id.count)));
        assertTrue(day.isSelected());

        // tapping the selected day clears it; tapping again lists its measures
        click(day);
        JournalFragment journal = tab(activity);
        // The first click on the already selected day clears it, and no popup exists.
        assertNull(journal.popup);
        click(day);
        ViewGroup times = (ViewGroup) journal.popup.getContentView();
        waitFor("day's measures", () -> times.getChildCount() == 2);
        Button morning = (Button) times.getChildAt(0);
        assertEquals("09:00", morning.getText().toString());
        // Of the two time buttons, the second one, the measure currently shown, is marked
        // selected.
        assertTrue(times.getChildAt(1).isSelected());
        click(morning);
        waitFor("picked measure", () -> "old".equals(shown(activity)));

        tap(activity, R.id.btnCalendar);
        ViewGroup inline = activity.findViewById(R.id.customBtCalendar);
        GridView month = inline.findViewById(R.id.month_container1);
        MonthDisplayHelper helper = new MonthDisplayHelper(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        // The grid index of day 1 is row * 7 + column. For example, row 0 and column 3 give 3, and
        // today being the 10th then gives position 3 + 9 = 12.
        int first = helper.getRowOf(1) * 7 + helper.getColumnOf(1);
        int position = first + today.get(Calendar.DAY_OF_MONTH) - 1;
        // Clicks day 1, or day 2 when today is the 1st, so that the click always moves the
        // selection away from today.
        int other = first + (today.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : 0);
        // today starts selected; once another day is picked, today shows as a day with measures
        month.performItemClick(month.getAdapter().getView(other, null, month), other, 0);
        idle();
        // Once today is no longer selected, its cell background comes from bg_item_calendar, the
        // marking for a day with measures.
        waitFor("highlighted day", () -> {
            View cell = month.getAdapter().getView(position, null, month).findViewById(R.id.text);
            return cell.getBackground() != null
                    && shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.bg_item_calendar;
        });

        TextView title = inline.findViewById(R.id.calendario_titulo);
        String thisMonth = title.getText().toString();
        // Next and then prev must return to the same month title.
        click(inline.findViewById(R.id.calendario_botao_next));
        assertNotEquals(thisMonth, title.getText().toString());
        click(inline.findViewById(R.id.calendario_botao_prev));
        assertEquals(thisMonth, title.getText().toString());
        // Tapping the title shows a 12-item month grid as the second child of the content
        // container, and the title switches to the year alone.
        click(title);
        GridView months = (GridView) ((ViewGroup) inline.findViewById(R.id.calendar_content_container)).getChildAt(1);
        assertEquals(12, months.getCount());
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        idle();
        assertEquals(new YearMonth(today.get(Calendar.YEAR), 0).toString(), title.getText().toString());
        int year = today.get(Calendar.YEAR), thisMonthIndex = today.get(Calendar.MONTH);
        click(title);
        // On the month page, next steps a whole year, so the title reads year + 1.
        click(inline.findViewById(R.id.calendario_botao_next));
        assertEquals(String.valueOf(year + 1), title.getText().toString());
        months.performItemClick(months.getAdapter().getView(thisMonthIndex, null, months), thisMonthIndex, 0);
        idle();
        assertEquals(new YearMonth(year + 1, thisMonthIndex).toString(), title.getText().toString());
        click(title);
        // Going back a year and picking this month must restore the original title, which ends the
        // round trip.
        click(inline.findViewById(R.id.calendario_botao_prev));
        months.performItemClick(months.getAdapter().getView(thisMonthIndex, null, months), thisMonthIndex, 0);
        idle();
        assertEquals(thisMonth, title.getText().toString());

        // Clicking today's cell lists its measure times in a grid added as the second child of
        // optionsLayout.
        month.performItemClick(month.getAdapter().getView(position, null, month), position, 0);
        ViewGroup optionsLayout = inline.findViewById(R.id.optionsLayout);
        waitFor("times of the day", () -> optionsLayout.getChildCount() == 2);
        GridView options = (GridView) optionsLayout.getChildAt(1);
        assertEquals(2, options.getCount());
        // Option 1 is the later time, 15:00. Picking it shows "new" and empties the inline
        // calendar.
        options.performItemClick(null, 1, 0);
        waitFor("picked measure", () -> "new".equals(shown(activity)));
        assertEquals(0, inline.getChildCount());
    }

    /** The strip runs Monday to Sunday also where weeks start on Sunday, as they do here (en_US). */
    @Test
    public void aSundayShowsTheWeekItEnds() {
        MainActivity activity = openJournal();
        JournalFragment journal = tab(activity);
        Calendar sunday = Calendar.getInstance();
        assertEquals(Calendar.SUNDAY, sunday.getFirstDayOfWeek());
        // The 13th is a Sunday here, so the Monday-first strip starts six days earlier, on the
        // 7th, and marks the Sunday block selected.
        sunday.set(2026, Calendar.DECEMBER, 13);
        journal.loadCalendar(sunday);
        assertEquals(7, journal.customCalendarJournal.getWeekDays()[0].get(Calendar.DAY_OF_MONTH));
        assertTrue(activity.findViewById(R.id.sundeyBlock).isSelected());
        View monday = activity.findViewById(R.id.mondeyBlock);
        click(monday);
        // Each day block carries its own Calendar under KEY_TAG_DAY_WEEK, so the Monday block's
        // tag holds the 7th.
        assertEquals(7, ((Calendar) monday.getTag(R.id.KEY_TAG_DAY_WEEK)).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void infoIconsAndResultCellsOpenTheirDialogs() {
        MainActivity activity = openJournal();
        // The info icons each open a dialog with their own text in tvInfoText.
        tap(activity, R.id.icHuman);
        assertEquals(activity.getString(R.string.info_icon_man), dialogText(R.id.tvInfoText));
        ShadowDialog.getLatestDialog().dismiss();
        tap(activity, R.id.icEnergy);
        assertEquals(activity.getString(R.string.info_icon_energy), dialogText(R.id.tvInfoText));
        ShadowDialog.getLatestDialog().dismiss();

        // The liver state value 5 of the newest measure gives the single-state message followed by
        // the level-5 texts.
        tap(activity, R.id.tvMainFuncLiverVal0);
        assertEquals("Liver", dialogText(R.id.tvOrganName));
        assertEquals(activity.getString(R.string.cSingleState_message) + " " + activity.getString(R.string.cSingleState_1_5)
                + "\n\n" + activity.getString(R.string.cSingleState_2_5), dialogText(R.id.tvInfoText));
        ShadowDialog.getLatestDialog().dismiss();
        // Energy value 1 gives the level-1 energy text followed by the repeat text.
        tap(activity, R.id.tvMainFuncLiverVal1);
        assertEquals(activity.getString(R.string.cSingleEnergy_1) + "\n\n" + activity.getString(R.string.cSingleEnergy_Repeat),
                dialogText(R.id.tvInfoText));
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping the liver name opens the pair summary for green state with brown energy, the
        // cFinRes_21 lines.
        tap(activity, R.id.tvMainFuncLiver);
        assertEquals(activity.getString(R.string.cFinRes_21_0) + "\n" + activity.getString(R.string.cFinRes_21_2) + "\n",
                dialogText(R.id.tvInfoText));
    }
}
