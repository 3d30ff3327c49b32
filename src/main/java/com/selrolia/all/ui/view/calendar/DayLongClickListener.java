/*
 * Long-click handler for the weekday header grid that shows a short toast.
 */
package com.selrolia.all.ui.view.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class DayLongClickListener implements AdapterView.OnItemLongClickListener
{

	DayLongClickListener(MonthDayPage page)
	{
		this.page = page;
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id)
	{
		Toast.makeText( page.getContext(), "testts", Toast.LENGTH_SHORT).show();
		// Returning false leaves the long click unconsumed.
		return false;
	}

	private MonthDayPage page;
}
