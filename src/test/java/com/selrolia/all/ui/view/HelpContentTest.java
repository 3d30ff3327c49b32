/*
 * Opens the help screen and checks its expandable list. There are six groups, and each group's
 * single child view holds a set number of items, given by the items array. For group 1, the test
 * also checks the title, the image at child 6 and the text at child 7.
 */
package com.selrolia.all.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.ui.MainActivity;
import com.selrolia.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpContentTest {

    @Test
    public void theSixGroupsExpandToTheirTextsAndImages() {
        UserContract.listAll();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.imBtnScreenHelp).performClick();
        shadowOf(getMainLooper()).idle();
        ExpandableListView list = activity.findViewById(R.id.helpList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Expected item counts inside itemHelpRoot, one per group in order.
        int[] items = {2, 8, 4, 14, 9, 2};
        assertEquals(items.length, adapter.getGroupCount());
        for (int g = 0; g < items.length; g++) {
            // expandGroup returns true only when the group was collapsed and is now expanded.
            assertTrue(list.expandGroup(g));
            ViewGroup section = adapter.getChildView(g, 0, true, null, list).findViewById(R.id.itemHelpRoot);
            assertEquals("group " + g, items[g], section.getChildCount());
        }
        TextView title = adapter.getGroupView(1, true, null, list).findViewById(R.id.tvHelpItemName);
        assertEquals(activity.getString(R.string.group_2), title.getText().toString());
        ViewGroup measuring = adapter.getChildView(1, 0, true, null, list).findViewById(R.id.itemHelpRoot);
        // Child 6 of group 1 must be an ImageView made from ic_help_instruction, followed by the
        // gr_2_txt_5 text at child 7.
        View image = measuring.getChildAt(6);
        assertTrue(image instanceof ImageView);
        assertEquals(R.drawable.ic_help_instruction, shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.gr_2_txt_5),
                ((TextView) measuring.getChildAt(7).findViewById(R.id.tvHelpText)).getText().toString());
    }
}
