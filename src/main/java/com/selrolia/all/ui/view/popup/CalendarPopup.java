/*
 * Drives a calendar popup that loads data in two steps through one loader. createView inflates the
 * layout and asks for a month, and the month answer builds or updates a RiskCalendarView that
 * highlights days with entries. Picking a day asks for that day's entries, shown as a grid in the
 * picked cell's container, and picking one of those calls the date listener. The mode field tells
 * onLoaded which kind of answer it has, so each load request sets mode before calling the loader.
 */
package com.selrolia.all.ui.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ralrazo.SelectionListener;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntriesListener;
import com.selrolia.all.db.organ.EntryLoader;
import com.selrolia.all.ui.view.calendar.OnMonthSelectedListener;
import com.selrolia.all.ui.view.calendar.RiskCalendarView;
import com.selrolia.plus.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CalendarPopup implements SelectionListener, EntriesListener, OnMonthSelectedListener {
    private final EntryLoader dataLoader;
    PopupWindow popupWindow;
    ViewGroup popupView;
    ViewGroup gridContainer;
    RiskCalendarView optionsView;
    OnDateSelectedListener listener;
    Calendar selectedDate;

    private Activity activity;
    private int mode; // 0=calendar 1=options
    /**
     * The cell whose grid is open; tapping it again closes the grid.
     */
    private View anchorView;

    public CalendarPopup(Activity activity, OnDateSelectedListener listener, EntryLoader dataLoader) {
        this.activity = activity;
        this.listener = listener;
        this.dataLoader = dataLoader;
    }

    /**
     * Maps each entry to its day of month, in list order, for highlighting; two entries on one day
     * give that day twice.
     */
    private static int[] toIdArray(List<Entry> entries) {
        int[] array = new int[entries.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = entries.get(i).getDayOfMonth();
        }
        return array;
    }

    /**
     * mode is set to 0 and the old grid dropped, so the month answer builds the grid inside the new
     * popupView.
     */
    public final View createView(long timestamp) {
        mode = 0;
        optionsView = null;
        popupView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_measure_calendar, null);
        dataLoader.loadMonth(timestamp, this);
        return popupView;
    }

    @Override
    public void onItemSelected(View anchorView, ViewGroup view, int year, int month, int day, int dayOfMonth) {
        // Stored before the check so that a second tap can clear this same container.
        gridContainer = view;
        // A second tap on the open cell empties its grid and forgets the anchor, while mode stays
        // 1.
        if (anchorView.equals(this.anchorView)) {
            gridContainer.removeAllViews();
            this.anchorView = null;
            return;
        }
        this.anchorView = anchorView;
        // Mode is set before loadDay so onLoaded treats the answer as a day list.
        mode = 1;
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(year, month, day, 0, 0, 0);
        dataLoader.loadDay(dayStart.getTimeInMillis(), this);
        // selectedDate is built after loadDay; if the loader answers at once the grid exists
        // before this is set, which still works because it is read only on an item click.
        selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day, 0, 0, 0);
    }

    @Override
    public void onMonthSelected(Calendar calendar) {
        mode = 0;
        dataLoader.loadMonth(calendar.getTimeInMillis(), this);
    }

    @Override
    public final void onLoaded(Entry[] entries) {
        // Arrays.asList wraps the given array, so a null entries array throws here.
        List<Entry> values = Arrays.asList(entries);

        if (mode == 0) {
            // Later month answers only update the highlights on the existing view; the first one
            // builds the view, wires this popup as its day and month listener and adds it to
            // popupView, which createView must have set.
            if (optionsView != null) {
                optionsView.setHighlightDays(toIdArray(values));
            } else {
                optionsView = new RiskCalendarView(activity, toIdArray(values), dataLoader);
                optionsView.selectionListener = this;
                optionsView.setMonthListener(this);
                popupView.addView(optionsView);
            }
        }

        if (mode == 1) {
            // An empty day or a missing container adds nothing; each accepted answer adds a new
            // grid to the container.
            if (gridContainer != null && values.size() > 0) {
                OptionAdapter adapter = new OptionAdapter(this, activity, values, 1);
                GridView gridView = (GridView) LayoutInflater.from(activity).inflate(R.layout.popup_measure_calendar_option, null);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new CalendarItemClickListener(this));
                gridContainer.addView(gridView);
            }
        }

    }
}
