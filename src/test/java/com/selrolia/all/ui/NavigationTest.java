/*
 * Drives the app from launch through login to the results screen and its three tabs, and
 * separately opens help with no user stored, using the Screens helpers that idle the main looper
 * after each tap. The tab helper looks inside the current screen fragment's child fragment
 * manager, because the tabs are nested fragments in measureContentFrame rather than screens of the
 * activity. Help is checked through its ExpandableListAdapter, building each group view and first
 * child view directly.
 */
package com.selrolia.all.ui;

import android.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selrolia.all.ui.fragments.HelpFragment;
import com.selrolia.all.ui.fragments.MeasureResultsFragment;
import com.selrolia.all.ui.fragments.items.CompareFragment;
import com.selrolia.all.ui.fragments.items.GraphFragment;
import com.selrolia.all.ui.fragments.items.JournalFragment;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selrolia.all.ui.Screens.*;
import static org.junit.Assert.*;

/**
 * The results menu with its tabs, and the help screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Idles before the lookup so that the child fragment transaction started by a tab button has
     * been committed when the frame is read.
     */
    private static Fragment tab(MainActivity activity) {
        idle();
        return screen(activity).getChildFragmentManager().findFragmentById(R.id.measureContentFrame);
    }

    @Test
    public void resultsMenuOpensTheGraphJournalAndCompareTabs() {
        user("Ann", "a1", 0);
        MainActivity activity = start();
        login(activity, "Ann", "a1");
        tap(activity, R.id.imBtnScreenResults);
        assertTrue(screen(activity) instanceof MeasureResultsFragment);
        assertTrue(activity.findViewById(R.id.loRightMenu).isShown());
        // With no tab tapped yet, the results screen opens on the graph tab, and the selected
        // state of the tab buttons follows whichever tab is showing.
        assertTrue(tab(activity) instanceof GraphFragment);
        assertTrue(activity.findViewById(R.id.btnTabGraph).isSelected());
        tap(activity, R.id.btnTabJournal);
        assertTrue(tab(activity) instanceof JournalFragment);
        assertTrue(activity.findViewById(R.id.btnTabJournal).isSelected());
        tap(activity, R.id.btnTabData);
        assertTrue(tab(activity) instanceof CompareFragment);
        assertTrue(activity.findViewById(R.id.btnTabData).isSelected());
    }

    @Test
    public void helpOpensWithoutAUserAndItsGroupsExpand() {
        // No user is created, so the help button has to work from the first screen a newcomer
        // sees.
        MainActivity activity = start();
        tap(activity, R.id.imBtnScreenHelp);
        assertTrue(screen(activity) instanceof HelpFragment);
        ExpandableListView list = (ExpandableListView) screen(activity).getView();
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());
        ExpandableListAdapter help = list.getExpandableListAdapter();
        for (int group = 0; group < 6; group++) {
            list.expandGroup(group);
            assertTrue(list.isGroupExpanded(group));
            // Group and child views come straight from the adapter with no recycled view, so their
            // contents are checked without waiting for the list to lay out rows; child 0 of each
            // group holds all of that group's items in itemHelpRoot.
            TextView title = help.getGroupView(group, true, null, list).findViewById(R.id.tvHelpItemName);
            assertFalse(title.getText().toString().isEmpty());
            ViewGroup items = help.getChildView(group, 0, true, null, list).findViewById(R.id.itemHelpRoot);
            assertTrue(items.getChildCount() > 0);
        }
    }
}
