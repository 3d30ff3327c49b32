/*
 * Month picker page that shows the month names of one year in a three-column grid and reports
 * clicks through MonthClickListener. The grid is inflated on the first createView call and reused
 * after that, and value changes only refresh the adapter.
 */
package com.selrolia.all.ui.view.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.ralrazo.CalendarView;
import com.ralrazo.widget.MonthListAdapter;
import com.selrolia.all.ui.fragments.dialogs.ItemDialogBase;
import com.selrolia.plus.R;

public final class MonthGridDialog extends ItemDialogBase
{

	public MonthGridDialog(CalendarView calendarView, int calendarYear)
	{
		super(calendarView, calendarYear);
		adapter = new MonthNameAdapter(calendarView, calendarYear);
	}

	@Override
	public View createView()
	{
		// Inflated once, so repeated calls return the same grid with its adapter and listener
		// already attached.
		if (gridView == null) {
			gridView = (GridView)LayoutInflater.from(getCalendar().getContext()).inflate(R.layout.calendar_grid_view, null);
			// Three columns lay the twelve month names out in four rows.
			gridView.setNumColumns(3);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new MonthClickListener(this));
		}
		return gridView;
	}

	@Override
	public void onValueChanged()
	{
		adapter.notifyDataSetChanged();
	}

	private MonthListAdapter adapter;
	private GridView gridView;
}
