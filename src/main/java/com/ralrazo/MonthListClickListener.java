/*
 * Turns a tap on the month list into a YearMonth made of the page's stored year and the tapped row
 * as the month, then passes it to CalendarView.setCalendar. That call updates the pages and
 * returns the calendar to day mode.
 */
package com.ralrazo;

import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.month.YearMonth;

final class MonthListClickListener implements AdapterView.OnItemClickListener { 
    private MonthListPage page;

    MonthListClickListener(MonthListPage page) { 
        this.page = page;
    } 

    @Override
    public final void onItemClick (AdapterView parent, View v, 
            int position, long id) { 
        // The calendar is set by CalendarView.setMonthPage; the row index 0 to 11 is used directly
        // as the 0-based month.
        if (page.getCalendar() != null) 
            page.getCalendar().setCalendar(
                    new YearMonth(page.getValue(), position)); 
    }
}
