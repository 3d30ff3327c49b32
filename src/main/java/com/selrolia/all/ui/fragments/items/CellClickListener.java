package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class CellClickListener implements View.OnClickListener {

    private CompareFragment adapter;

    CellClickListener(CompareFragment compareFragment) {
        adapter = compareFragment;
    }

    @Override
    public final void onClick(View v) {
        // The calendar toggles only while column 6 is empty; clicks on a filled column are
        // ignored.
        if (adapter.columns[6].entry == null) {
            if (adapter.calendarShown) {
                adapter.hideCalendar();
            } else {
                adapter.showCalendar(v);
            }
        }
    }
}
