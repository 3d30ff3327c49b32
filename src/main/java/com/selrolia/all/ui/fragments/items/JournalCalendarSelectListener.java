/*
 * On a date pick, loads that date into the journal calendar, loads the picked entry's measure,
 * then empties the calendar button container.
 */
package com.selrolia.all.ui.fragments.items;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.ui.view.popup.OnDateSelectedListener;

import java.util.Calendar;

final class JournalCalendarSelectListener implements OnDateSelectedListener {

    private JournalFragment fragment;

    JournalCalendarSelectListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onDateSelected(Calendar calendar, Entry entry) {
        fragment.loadCalendar(calendar);
        // Expects a non-null entry, since its id is read directly.
        fragment.loadMeasure(entry.getEntryId());
        fragment.customBtCalendar.removeAllViews();
    }
}
