/*
 * Drives the graph tab as a user would. It stores two measures for a man, three and twenty days
 * back, and checks four stages in order. First, the opening period has no data, so the empty block
 * shows and mail is disabled. Then the week filter loads only the nearer measure and fills the
 * three chart slots, and organ list clicks retitle the charts. Next, the month filter loads both
 * measures and keeps the chosen organ. Last, the down button scrolls the organ list.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.ViewGroup;
import android.widget.ListView;

import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selrolia.all.ui.fragments.items.ResultTabs.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GraphTabTest {

    @Test
    public void organListChartsPeriodsScrollAndEmptyBlock() {
        long man = user("Max", 0);
        // The measure three days back falls inside both the week and the month. The one twenty
        // days back falls only inside the month, which is why the counts below differ, 1 and then
        // 2.
        measure(man, at(3, 9), 2, 4, 3, 2, "");
        measure(man, at(20, 9), 5, 5, 5, 2, "");
        MainActivity activity = open("Max", R.id.btnTabGraph);
        GraphFragment graph = tab(activity);
        waitFor("empty today", () -> activity.findViewById(R.id.blockMessage).isShown());
        assertNull(graph.organData);
        assertFalse(activity.findViewById(R.id.btnRightMenuMail).isEnabled());

        ListView list = activity.findViewById(android.R.id.list);
        // The man's organ list holds 17 rows, and position 15 is a male-only organ.
        assertEquals(17, list.getCount());
        assertEquals("Prostate", list.getItemAtPosition(15));
        tap(activity, R.id.filterDataWeek);
        waitFor("week's data", () -> graph.dataLoaded);
        assertEquals(1, graph.organData.length);
        assertFalse(activity.findViewById(R.id.blockLoading).isShown());
        for (int id : new int[]{R.id.graph0, R.id.graph1, R.id.graph2}) {
            assertTrue(((ViewGroup) activity.findViewById(id)).getChildAt(0) instanceof GraphicalView);
        }
        assertEquals("Overall score", text(activity, R.id.tvGraph0));
        assertEquals("Immune system: state", text(activity, R.id.tvGraph1));
        assertEquals("Immune system: risk", text(activity, R.id.tvGraph2));
        assertTrue("mail enabled", activity.findViewById(R.id.btnRightMenuMail).isEnabled());

        // The item click passes a null view and uses only the position. Position 7 switches chart
        // 1 to Liver, and position 16, the last row, to Fatigue.
        list.performItemClick(null, 7, 0);
        idle();
        assertEquals("Liver: state", text(activity, R.id.tvGraph1));
        list.performItemClick(null, 16, 0);
        idle();
        assertEquals("Fatigue", text(activity, R.id.tvGraph1));

        tap(activity, R.id.filterDataMonth);
        waitFor("month's data", () -> graph.dataLoaded);
        assertEquals(2, graph.organData.length);
        assertTrue(activity.findViewById(R.id.filterDataMonth).isSelected());
        assertFalse(activity.findViewById(R.id.filterDataWeek).isSelected());
        // Chart 2 still follows the Fatigue row picked before the period changed.
        assertEquals("Neurosis", text(activity, R.id.tvGraph2));

        int top = list.getChildAt(0).getTop();
        tap(activity, R.id.btnToDown);
        // Either the first visible row's pixel offset changes or a later row becomes first, so
        // both a partial and a full scroll pass.
        waitFor("scroll down", () -> list.getChildAt(0).getTop() != top || list.getFirstVisiblePosition() > 0);
    }
}
