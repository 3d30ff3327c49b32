/*
 * Lists one row per day of a month, formatting each day as a full date string. setModel moves a
 * shared GregorianCalendar to day 1 of the month and reads the month's length from it. getView
 * then sets that calendar's day to the row's day before formatting it, so the calendar keeps
 * whichever day was drawn last. Rows are greyed when their date falls outside the optional bounds.
 */
package com.ralrazo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.month.YearMonth;
import com.selrolia.plus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** 
 * Lists every day of one calendar month. 
 */
final class DayListAdapter extends BaseAdapter {
    private CalendarDate maxDate;
    private CalendarDate minDate;
    private GregorianCalendar calendar; 
    private int dayCount;
    private Context context;

    private YearMonth model;

    public DayListAdapter(Context context, 
            YearMonth entry, CalendarDate minDate, CalendarDate maxDate) {
        this.calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // setModel only uses the calendar, so it must be created before this call; the context and
        // bounds are not yet set here.
        this.setModel(entry);
        this.context = context;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public final void setModel(YearMonth entry) {
        this.model = entry;
        // Setting day 1 keeps the calendar inside the month: a current day of 31 combined with
        // February would roll over into March and give the wrong length.
        this.calendar.set(model.getYear(), model.getMonth(), 1); 
        // This gives 28 to 31 rows, and a leap-year February gets 29.
        this.dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final int getCount() { 
        return dayCount;
    } 

    @Override
    public final Object getItem(int position) { 
        // The item is the day number, so position 0 is day 1.
        return position + 1; 
    }

    @Override
    public final long getItemId(int position) {
        return 0; 
    } 


    // convert each day number to a full date string (e.g. 11 to "Sat, Jul, 11, 2009").
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated on every call, and convertView is not reused.
        View dayLayout = LayoutInflater.from(context).inflate(R.layout.calendar_day_layout, null); 
        TextView dayView = (TextView) dayLayout.findViewById(R.id.text); 
        // position + 1 never exceeds dayCount, so the calendar stays in the model month.
        calendar.set(Calendar.DAY_OF_MONTH, position + 1);
        // The default locale chooses the day and month names, so the example text varies by
        // device.
        dayView.setText(new SimpleDateFormat("EEE, MMM, d, yyyy", Locale.getDefault()).format(calendar.getTime())); 
        // DayListPage passes null bounds, so its rows are always black.
        dayView.setTextColor(!model.atDay(position + 1).isInRange(minDate, maxDate) ? Color.LTGRAY : Color.BLACK); 
        return dayLayout;
    }
}
