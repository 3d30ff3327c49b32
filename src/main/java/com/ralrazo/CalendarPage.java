package com.ralrazo;

import android.view.View;

import com.ralrazo.month.YearMonth;

/**
 * The Page represents the widget that occupies CalendarView's body area. 
 * It can be either GridView or ListView, used to display the days of one month. 
 * By registering the listener, calendar would be notified of user selection. 
 */
public abstract class CalendarPage {
    // model and interaction callback
    private SelectionListener listener;
    /**
     * getTitle calls toString on this, so it must not be null once a title is requested.
     */
    private YearMonth model;
    /*
    * Constructors
    */
    public CalendarPage(YearMonth entry) {
        this.model = entry;
    }

    /**
     * Calendar pageSet [GridPage or ListPage] call this at the right
     * time to notify relevant listener of user selection
     */
    protected final void notifyDayPressed(View listItem, CalendarDate selected, 
            int position) {
        // selected must be non-null.
        int year = selected.getYear();
        int month = selected.getMonth();
        int day = selected.getDay();
        if (listener != null) { 
            // Pages always send null as listParent. position is passed through unchanged.
            this.listener.onItemSelected(listItem, null, year, month, day, position); 
        } 

    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by subclass to do any necessary component refresh
     */
    public abstract void refresh();

    /**
     * Implemented by subclass to return the view component created
     * @return the created view
     */
    public abstract View createView();

    /**
     * Sets the month shown by this page and refreshes it.
     * @param calendar the month to show. 
     */
    public void setModel(YearMonth calendar) {
        // refresh runs after the store, so subclasses that override this must update their
        // adapters before calling super.
        this.model = calendar;
        refresh();
    }

    public final String getTitle() {
        return model.toString();
    }

    public final YearMonth getModel() {
        return model;
    }
}
