/*
 * Click handler for the calendar header in month-list mode. It reads the current year from the
 * CalendarView and asks the view to step that year or to leave the list.
 */
package com.ralrazo;

import android.view.View;

final class YearStepListener implements View.OnClickListener {
    private CalendarView view;

    YearStepListener(CalendarView view) {
        this.view = view;
    }

    /**
     * Compares view ids, so a click on a view whose id matches none of the three does nothing.
     */
    @Override
    public final void onClick(View v) {
        // In month-list mode the arrows change the year and keep the month. The title returns to
        // the day list.
        if (v.getId() == view.nextButton.getId())
            view.selectYear(1 + view.calendar.getYear()); 
        else if (v.getId() == view.prevButton.getId()) 
            view.selectYear(view.calendar.getYear() - 1); 
        else if (v.getId() == view.titleView.getId()) 
            view.showListPage(); 
    }
}
