/*
 * Grid adapter that shows each month's short name in the default locale.
 */
package com.selrolia.all.ui.view.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrazo.CalendarView;
import com.ralrazo.widget.MonthListAdapter;
import com.selrolia.plus.R;

import java.text.DateFormatSymbols;

final class MonthNameAdapter extends MonthListAdapter
{

	MonthNameAdapter(CalendarView calendarView, int calendarYear)
	{
		super(calendarView, calendarYear);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view is reused; a new one is inflated only when none is passed in.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_weekday_textview, null);
		((TextView)convertView).setText(DateFormatSymbols.getInstance().getShortMonths()[position]);
		return convertView;
	}
}
