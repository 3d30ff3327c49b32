/*
 * Callbacks CustomCalendar sends when a selection is cleared or a block is clicked.
 */
package com.elvidex.custom.calendar;

import android.view.View;

import java.util.Calendar;

public interface CalendarListener {
    public void onDaySelectionCleared();

    public void onCalendarButtonClick(View v);

    public void onDayClick(View v, Calendar day);
}
