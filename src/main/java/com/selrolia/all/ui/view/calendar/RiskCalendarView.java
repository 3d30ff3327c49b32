/*
 * Calendar view built from two pages: a MonthDayPage with a CalendarDayAdapter for days, and a
 * MonthGridDialog for picking a month. Day selections are stored and forwarded to the adapter
 * before the base class handles them. Highlight days can be replaced at any time, and each month
 * change is reported to an optional listener as a Calendar set to the first day of that month.
 */
package com.selrolia.all.ui.view.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.CalendarDate;
import com.ralrazo.CalendarView;
import com.ralrazo.DayGridPage;
import com.ralrazo.month.YearMonth;
import com.selrolia.all.db.organ.EntryLoader;

import java.util.Calendar;

public final class RiskCalendarView extends CalendarView
{

	public RiskCalendarView(Context context, int[] highlightDays, EntryLoader loader)
	{
		super(context);
		// Field initializers run before this body, so selectedDate already holds today and both
		// pages start on the current month.
		DayGridPage dayPage = new MonthDayPage(context, YearMonth.fromDateSource(selectedDate), loader);
		dayAdapter = new CalendarDayAdapter(context, YearMonth.fromDateSource(selectedDate),
				getMinDate(), getMaxDate(), selectedDate, highlightDays);
		dayPage.setAdapter(dayAdapter);
		MonthGridDialog monthsPage = new MonthGridDialog(this, selectedDate.getYear());
		setPages(dayPage, monthsPage);
	}

	@Override
	public void onItemSelected(View view, ViewGroup parent, int year, 
			int month, int position, int id)
	{
		selectedDate = new CalendarDate(year, month, position);
		// The adapter is updated before the base class runs, so it already knows the new date if
		// the base class redraws.
		dayAdapter.setSelectedDate(selectedDate);
		super.onItemSelected(view, parent, year, month, position, id);
	}

	public void setMonthListener(OnMonthSelectedListener listener)
	{
		this.monthListener = listener;
	}

	public void setHighlightDays(int[] highlightDays)
	{
		// Skips the update when the adapter has not been built yet.
		if (dayAdapter != null) {
			dayAdapter.setHighlightDays(highlightDays);
		}
	}

	@Override
	protected void updateCalendar(YearMonth model)
	{
		super.updateCalendar(model);
		if (monthListener != null) {
			Calendar cal = Calendar.getInstance();
			// Only year, month and day are set, so the time of day is left as
			// Calendar.getInstance() returned it.
			cal.set(model.getYear(), model.getMonth(), 1);
			monthListener.onMonthSelected(cal);
		}
	}

	private OnMonthSelectedListener monthListener;
	private CalendarDate selectedDate = CalendarDate.today();
	private CalendarDayAdapter dayAdapter;
}
