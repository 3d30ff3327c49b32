package com.ralrazo;

import android.view.View;
import android.widget.AdapterView;

final class DayGridClickListener implements AdapterView.OnItemClickListener { 

    private DayGridPage page;

    DayGridClickListener (DayGridPage p) { 
        page = p;
    } 

    @Override
    public final void onItemClick(AdapterView par, View listItem, int offset, long id) { 
        // The cell index of day 1, e.g. 3 when the month starts on a Wednesday in a Sunday-first
        // week.
        int firstDayCell = page.monthHelper.getRowOf(1) * 7 + page.monthHelper.getColumnOf(1);
        // The day number of the clicked cell, e.g. offset 5 with firstDayCell 3 gives day 3.
        int withinThisMonth = offset + 1 - firstDayCell; 
        // The first cell index after the last day, e.g. 30 days plus 3 gives 33.
        int last = page.monthHelper.getNumberOfDaysInMonth() + firstDayCell; 

        // grid row of the clicked cell
        int position = 0; 
        // The result equals offset / 7 for offsets 0 to 41. Higher offsets stay 0.
        if (offset >= 7) { 
            if (offset >= 7 && offset < 14) 
                position = 1; 
            else if (offset >= 14 && offset < 21)
                position = 2;
            else if (offset >= 21 && offset < 28)
                position = 3;
            else if (offset >= 28 && offset < 35)
                position = 4;
            else if (offset >= 35 && offset < 42)
                position = 5;
        } 
        // User clicking on a padding day or post padding day is filtered. 
        if (offset < firstDayCell || offset >= last) 
            return; 

        CalendarDate clickedDay = page.getModel().atDay(withinThisMonth); 
        if (!clickedDay.isInRange(null, null)) 
            return; 
        page.notifyDayPressed(listItem, clickedDay, position); 
    }
}
