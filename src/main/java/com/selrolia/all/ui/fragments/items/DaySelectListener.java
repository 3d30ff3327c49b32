/*
 * Puts the entry picked in the compare calendar into column 6 and redraws the columns. A pick with
 * no entry leaves the calendar open.
 */
package com.selrolia.all.ui.fragments.items;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.ui.view.popup.OnDateSelectedListener;

import java.util.Calendar;

final class DaySelectListener implements OnDateSelectedListener {

    private CompareFragment fragment;

    DaySelectListener(CompareFragment compareFragment) {
        fragment = compareFragment;
    }

    @Override
    public final void onDateSelected(Calendar calendar, Entry entry) {
        if (entry != null) {
            fragment.hideCalendar();
            // The calendar is hidden even when column 6 is missing.
            if (fragment.columns[6] != null) {
                fragment.columns[6].entry = entry;
                fragment.refreshColumns();
            }
        }
    }
}
