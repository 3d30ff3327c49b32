/*
 * Shows a month as a ListView of days backed by DayListAdapter. createView inflates the list once
 * and attaches the adapter and a DayListClickListener. setModel updates the adapter before the
 * base class stores the model and calls refresh, which only notifies the adapter once the list
 * view exists.
 */
package com.ralrazo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ralrazo.month.YearMonth;
import com.selrolia.plus.R;

/**
 * Reference implementation to use list widget when view the calendar dates.   
 */
public final class DayListPage extends CalendarPage {
    private Context context;
    // UI
    private ListView listView; 
    // The model
    private DayListAdapter adapter;

    public DayListPage(Context context, YearMonth entry) {
        super(entry);
        this.context = context;
        // getModel returns the entry just stored by super; null bounds leave every day in range.
        this.adapter = new DayListAdapter(context, this.getModel(), null, null);
    }

    @Override
    public final View createView() {
        // Built only once; later calls return the same list.
        if (listView == null) {
            listView = (ListView) LayoutInflater.from(context).inflate(
                    R.layout.month_list_view, null);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DayListClickListener(this));
        }
        return listView; 
    }

    @Override
    public final void setModel(YearMonth entry) {
        // The adapter is updated first because super.setModel calls refresh, which redraws from
        // the adapter.
        adapter.setModel(entry);
        super.setModel(entry);
    } 

    @Override
    public final void refresh() { 
        // Before createView there is nothing to redraw; the list reads the adapter's current month
        // when it is attached.
        if (listView != null) { 
            adapter.notifyDataSetChanged(); 
        } 
    } 
}
