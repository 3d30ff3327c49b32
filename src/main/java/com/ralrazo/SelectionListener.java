package com.ralrazo;

import android.view.View;
import android.view.ViewGroup;

/**
 * Listeners to CalendarView's Day selection
 *
 */
public interface SelectionListener {
    /**
     * Invoked when a Day is clicked/tapped.
     *
     * @param listItem the view of the selected day
     * @param listParent container for content shown with the selection, may be null
     * @param year the year selected
     * @param month the month selected
     * @param day the day selected
     * @param listPostion List item position or grid row
     */
    public void onItemSelected(View listItem, ViewGroup listParent, int year,
    		int month, int day, int listPostion);  
}
