/*
 * Toggles the compare calendar on a cell click: hides it when shown, otherwise shows it anchored
 * at the clicked view.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class CellClickListener implements View.OnClickListener {

    private CompareFragment fragment;

    CellClickListener(CompareFragment compareFragment) {
        fragment = compareFragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing once column 6 holds an entry.
        if (fragment.columns[6].entry == null) {
            if (fragment.calendarShown) {
                fragment.hideCalendar();
            } else {
                fragment.showCalendar(v);
            }
        }
    }
}
