/*
 * Adapter that shows a year's months as plain TextViews. getCount fixes twelve rows, getItem and
 * getItemId echo the position, and getView builds each label from the locale's month names and the
 * stored year.
 */
package com.ralrazo.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.CalendarView;

import java.text.DateFormatSymbols;

/**
 * Lists the 12 months of one year, January to December, so that a row position is the 0-based
 * month.
 */
public class MonthListAdapter extends BaseAdapter {
    private CalendarView owner;
    private int year;

    public MonthListAdapter(CalendarView owner, int year) {
        this.owner = owner;
        this.year = year;
    }

    protected final Context getContext() {
        return owner.getContext();
    }

    /**
     * Changes only the stored year. Rows already on screen keep the old year until getView runs
     * for them again.
     */
    public final void setYear(int year) {
        this.year = year;
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // shows the full month name with the year, e.g. "March 2015".
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one in. The cast expects every recycled view
        // to be a TextView made here.
        TextView monthView = (TextView) convertView;
        if (monthView == null) {
            monthView = new TextView(getContext());
        }
        // The position indexes the default locale's month names directly. For example, position 0
        // with year 2015 gives "January 2015" in an English locale.
        monthView.setText(DateFormatSymbols.getInstance().getMonths()[position] + " " + year);
        return monthView;
    }
}
