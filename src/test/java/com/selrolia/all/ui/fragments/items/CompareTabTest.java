/*
 * Checks the compare tab, where each measure picked from an inline calendar becomes a column with
 * a tab header and its values in each organ row. pick drives the calendar through the add button,
 * today's cell and the grid of that day's times. The test adds two of today's measures, checks the
 * headers, the liver row's cells and the mail button, then removes the first column through its
 * header button. Users, measures and the tab are set up through ResultTabs helpers.
 */
package com.selrolia.all.ui.fragments.items;

import android.util.MonthDisplayHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.selrolia.all.ui.fragments.items.ResultTabs.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CompareTabTest {

    /** Adds a column: the add button, today in the calendar, then the measure at index in the day's list. */
    static void pick(MainActivity activity, int index) {
        tap(activity, R.id.btnAddMeasure);
        ViewGroup inline = activity.findViewById(R.id.customBtCalendar);
        GridView month = inline.findViewById(R.id.month_container1);
        Calendar today = Calendar.getInstance();
        MonthDisplayHelper helper = new MonthDisplayHelper(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        // The cell index is the first day's row times 7, plus its column, plus today's day minus
        // 1, which holds only if the grid is laid out like MonthDisplayHelper with its default
        // week start. For a month whose 1st falls in column 3, day 10 gives 0*7 + 3 + 9 = 12.
        int position = helper.getRowOf(1) * 7 + helper.getColumnOf(1) + today.get(Calendar.DAY_OF_MONTH) - 1;
        // The adapter builds the cell view for the click, so no laid-out grid is needed.
        month.performItemClick(month.getAdapter().getView(position, null, month), position, 0);
        ViewGroup options = inline.findViewById(R.id.optionsLayout);
        // The day's times appear after the click; the second child of optionsLayout is the grid of
        // that day's measures, and index chooses among them.
        waitFor("times of the day", () -> options.getChildCount() == 2);
        ((GridView) options.getChildAt(1)).performItemClick(null, index, 0);
        idle();
        // Picking a measure empties the inline calendar container.
        assertEquals(0, inline.getChildCount());
    }

    @Test
    public void pickedMeasuresBecomeColumnsAndTheirButtonsRemoveThem() {
        long man = user("Max", 0);
        measure(man, at(0, 9), 2, 4, 3, 2, "a");
        measure(man, at(0, 15), 5, 1, 5, 3, "b");
        MainActivity activity = open("Max", R.id.btnTabData);
        ViewGroup tabs = activity.findViewById(R.id.layoutTabs);
        ViewGroup liver = activity.findViewById(R.id.rootLiver);
        // Before any pick the table is hidden; for a user made with gender 0 the prostate row
        // shows and the uterus and fallopian rows are gone.
        assertFalse(activity.findViewById(R.id.mainTableLayout).isShown());
        assertTrue(activity.findViewById(R.id.rootProstate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rootUterus).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rootFallopian).getVisibility());

        pick(activity, 0);
        assertTrue(activity.findViewById(R.id.mainTableLayout).isShown());
        assertTrue(tabs.getChildAt(0).isShown());
        assertFalse(tabs.getChildAt(1).isShown());
        assertTrue(((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getText().toString().endsWith("09:00"));
        // The liver row holds a label plus two cells per column: one column gives 3 children, two
        // columns give 5.
        assertEquals(3, liver.getChildCount());
        assertEquals("2", ((TextView) liver.getChildAt(1)).getText().toString());
        assertEquals("4", ((TextView) liver.getChildAt(2)).getText().toString());
        // Mailing stays disabled with a single column and is enabled once two columns are shown.
        assertFalse(activity.findViewById(R.id.btnRightMenuMail).isEnabled());

        pick(activity, 1);
        assertTrue(tabs.getChildAt(1).isShown());
        assertEquals(5, liver.getChildCount());
        assertEquals("5", ((TextView) liver.getChildAt(2)).getText().toString());
        assertTrue(activity.findViewById(R.id.btnRightMenuMail).isEnabled());

        // Child 2 of a header is its remove button; removing the first column leaves the measure
        // picked second, so the row shrinks back to 3 children and its first value cell reads 5.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertFalse(tabs.getChildAt(1).isShown());
        assertEquals(3, liver.getChildCount());
        assertEquals("5", ((TextView) liver.getChildAt(1)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnRightMenuMail).isEnabled());
    }
}
