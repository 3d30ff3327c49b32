/*
 * Month grid click handler that switches the calendar to the clicked month of the dialog's year.
 */
package com.selrolia.all.ui.view.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.month.YearMonth;

final class MonthClickListener implements AdapterView.OnItemClickListener
{

	MonthClickListener(MonthGridDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// The click is ignored when the dialog has no calendar.
		if (dialog.getCalendar() != null)
			dialog.getCalendar().setCalendar(new YearMonth(dialog.getValue(), position));
	}

	private MonthGridDialog dialog;
}
