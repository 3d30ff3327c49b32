/*
 * Month page of the calendar that inflates a weekday header and a day grid, and asks an
 * EntryLoader for the entries of each month it shows. setModel starts a load for the new month
 * with this page as the listener, and onLoaded turns the loaded entries into day-of-month numbers
 * that it hands to the CalendarDayAdapter as highlight days. The adapter set on the page must
 * therefore be a CalendarDayAdapter.
 */
package com.selrolia.all.ui.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.ralrazo.DayGridPage;
import com.ralrazo.month.YearMonth;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntriesListener;
import com.selrolia.all.db.organ.EntryLoader;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MonthDayPage extends DayGridPage implements EntriesListener {

    private final EntryLoader loader;

    /**
     * Builds seven labels from Sunday through Saturday in the default locale; e.g. "Mon" is cut to
     * "Mo", and a missing symbol falls back to its Calendar index, such as "2".
     */
    private static List buildWeekdayLabels() {
        List weekdays = new ArrayList();
        String symbols[] = java.text.DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            String day = symbols[i];
            if (day == null || day.isEmpty()) {
                day = "" + i;
            } else if (day.length() > 2) {
                day = day.substring(0, 2);
            }
            weekdays.add(day);
        }
        return weekdays;
    }

    public MonthDayPage(Context context, YearMonth model, EntryLoader loader) {
        super(context, model);
        this.loader = loader;
    }

    @Override
    public View createView() {
        View root = null;
        GridView weekdaysGrid = null;
        root = LayoutInflater.from(getContext()).inflate(R.layout.calendar_custom_month_view, null);
        weekdaysGrid = (GridView) root.findViewById(R.id.weekdays_container1);
        // The weekday grid gets its own simple adapter; only the day grid below uses the page
        // adapter and its click listener.
        weekdaysGrid.setAdapter( new ArrayAdapter(getContext(), R.layout.calendar_weekday_textview, buildWeekdayLabels()) );
        weekdaysGrid.setOnItemLongClickListener( new DayLongClickListener( this ));
        setGridView((GridView) root.findViewById(R.id.month_container1));
        getGridView().setAdapter(getAdapter());
        getGridView().setOnItemClickListener(getItemClickListener());
        return root;
    }

    @Override
    public void setModel(YearMonth model) {
        super.setModel(model);
        YearMonth thisMonth = getModel();
        int year = thisMonth.getYear();
        int month = thisMonth.getMonth();
        Calendar c = Calendar.getInstance();
        // Hour, minute and second are zeroed so the timestamp depends only on the model's year and
        // month fields.
        c.set(year, month, 0, 0, 0, 0);
        // The loader reports back through onLoaded on this page.
        loader.loadMonth( c.getTimeInMillis(), this );
    }

    @Override
    public void onLoaded(Entry[] entries) {
        // One slot per entry; with no entries the array is empty and every highlight is cleared.
        int publishedMonthDays[] = new int[entries.length];
        for (int i = 0; i < publishedMonthDays.length; i++) {
            publishedMonthDays[i] = entries[i].getDayOfMonth();
        }
        ((CalendarDayAdapter) getAdapter()).setHighlightDays(publishedMonthDays);
    }
}
