/*
 * Turns a tap on a row of the day list into a date, where row 0 is day 1, and reports it through
 * the page with the row index as its position.
 */
package com.ralrazo;

import android.view.View;
import android.widget.AdapterView;

final class DayListClickListener implements AdapterView.OnItemClickListener {
    private DayListPage page;

    DayListClickListener (DayListPage page) {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView parent, View listItem,  
            int position, long id) {
        CalendarDate selected = page.getModel().atDay(position + 1);
        // Both bounds are null, and isInRange treats a null bound as open.
        if (!selected.isInRange(null, null))
            return; 

        // The row index becomes the offset that CalendarView uses to place the options for the
        // selected day.
        page.notifyDayPressed(listItem, selected, position);
    }
}
