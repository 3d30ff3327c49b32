/*
 * Routes the journal calendar's three callbacks to the journal fragment. A cleared selection
 * clears its views, the button shows the calendar, and a day click opens the date popup.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

import com.elvidex.custom.calendar.CalendarListener;

import java.util.Calendar;

final class JournalCalendarListener implements CalendarListener {

    private JournalFragment fragment;

    JournalCalendarListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onDaySelectionCleared() {
        fragment.clearCalendarViews();
    }

    @Override
    public final void onCalendarButtonClick(View v) {
        fragment.showCalendar(v);
    }

    @Override
    public final void onDayClick(View v, Calendar calendar) {
        fragment.showDatePopup(v, calendar);
    }
}
