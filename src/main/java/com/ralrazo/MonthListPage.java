package com.ralrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ralrazo.widget.MonthListAdapter;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.plus.R;

/**
 * Starting the 2nd layer for calendar, user see this ListPage which 
 * represents the months of a calendar. from Jan to Dec
 * Shown when the user taps the title of the Calendar 
 */

public final class MonthListPage extends ItemDialogBase {
    //UI components
    private ListView listView;
    // The model
    private MonthListAdapter adapter;

    /**
     * CalendarView passes the current entry's year.
     */
    public MonthListPage (int year) {
        super(null, year);
    }

    @Override
    public final View createView() { 
        // Needs a non-null owner. Each call builds a new list and adapter.
        listView = (ListView) LayoutInflater.from(getCalendar().getContext()).inflate(R.layout.month_list_view, null); 
        listView.setOnItemClickListener(new MonthListClickListener(this));
        adapter= new MonthListAdapter(getCalendar(), getValue());
        listView.setAdapter(adapter); 
        return listView;
    }

    @Override
    public final void setValue(int year) { 
        // Before createView there is no adapter. The year is only stored, and createView reads it
        // back through getValue().
        if(adapter != null){
            adapter.setYear(year);
        }
        super.setValue(year);
    } 

    @Override
    public final void onValueChanged() { 
        // Does nothing until createView has made the adapter.
        if(adapter != null){
            adapter.notifyDataSetChanged(); 
        }
    } 
}
