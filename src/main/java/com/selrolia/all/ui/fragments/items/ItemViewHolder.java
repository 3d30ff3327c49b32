/*
 * Holds one compare column's views and the entry shown in it. refresh shows or hides the views
 * depending on whether an entry is set, and a click clears the entry and redraws every column
 * through the fragment.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.db.organ.Entry;

final class ItemViewHolder implements View.OnClickListener {

    private CompareFragment fragment;
    Entry entry;
    RelativeLayout layout;
    TextView dateText;
    TextView valueText;

    private ItemViewHolder(CompareFragment compareFragment) {
        fragment = compareFragment;
    }

    /**
     * The byte argument is ignored; it only selects this constructor over the private one.
     */
    ItemViewHolder(CompareFragment compareFragment, byte unused) {
        this(compareFragment);
    }

    final void refresh() {
        if (entry == null) {
            // Without an entry, the layout keeps its space while both texts drop out of the
            // layout.
            MonthNavigator.setVisibilityAll(View.INVISIBLE, new View[] {layout});
            MonthNavigator.setVisibilityAll(View.GONE, new View[] {dateText, valueText});
        } else {
            MonthNavigator.setVisibilityAll(View.VISIBLE, new View[] {layout, dateText, valueText});
            ((TextView) layout.getChildAt(1)).setText(entry.formatShortDate());
        }
    }

    @Override
    public final void onClick(View v) {
        entry = null;
        fragment.refreshColumns();
    }
}
