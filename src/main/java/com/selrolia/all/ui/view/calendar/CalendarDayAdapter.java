/*
 * Day cell adapter for a month grid that paints the selected date with the selected-item color and
 * puts a drawable behind the enabled days listed in highlightDays. getView finds the grid index of
 * day 1 and converts each position into a date of the displayed month. Both setters store the new
 * value and refresh the grid.
 */
package com.selrolia.all.ui.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrazo.CalendarDate;
import com.ralrazo.DayGridAdapter;
import com.ralrazo.month.YearMonth;
import com.selrolia.plus.R;

public final class CalendarDayAdapter extends DayGridAdapter
{

	public CalendarDayAdapter(Context context, YearMonth model, 
			CalendarDate minDate, CalendarDate maxDate, CalendarDate selectedDate, int[] highlightDays)
	{
		super(context, model, minDate, maxDate);
		this.selectedDate = selectedDate;
		this.highlightDays = highlightDays;
		this.context = context;
	}

	public void setSelectedDate(CalendarDate date)
	{
		this.selectedDate = date;
		// The grid is only refreshed when the new date lies in the month being shown; a date in
		// another month is stored without a redraw.
		if (YearMonth.fromDateSource(selectedDate).equalsMonth(getModel())) {
			notifyDataSetChanged();
		}
	}
        
	public void setHighlightDays( int[] array )
	{
		this.highlightDays = array;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		boolean highlight = false;
		View checkedday = null;
		View view = super.getView(position, convertView, parent);
		// Grid index of day 1; e.g. day 1 at row 0, column 3 gives 3, so position 3 maps to
		// atDay(1) and position 0 to atDay(-2).
		int d = (getMonthHelper().getRowOf(1))*7 + (getMonthHelper().getColumnOf(1));
		TextView text = (TextView)view.findViewById(R.id.text);
		// The selected day wins over any highlight: its parent gets the selected color and the
		// method returns before the highlight loop.
		if (getModel().atDay(position + 1 - d).isSameDay(selectedDate))
		{
			text.setBackgroundColor(Color.TRANSPARENT);
			((View)text.getParent()).setBackgroundColor(context.getResources().getColor(R.color.calendar_item_selected));
			return view;
		}
		checkedday = (View)text.getParent();
		boolean enabled = view.isEnabled();

 		// highlightDays must not be null. A value that appears twice in it still matches only
 		// once, because the loop breaks.
 		for(int i=0; i < highlightDays.length; i++)
		{
			// Relies on the cell text being a plain day number, since parseInt throws on any other
			// text; disabled cells are never highlighted.
			if ( enabled && ( (highlightDays[i] == Integer.parseInt(text.getText().toString()) )))
			{
	                        text.setBackgroundResource(R.drawable.bg_item_calendar);
				checkedday.setBackgroundColor(Color.TRANSPARENT);
				highlight = true;
				break;
			}
		}
		// Both backgrounds are cleared, so a view reused from another cell does not keep an
		// earlier highlight.
		if (!highlight) {
			text.setBackgroundColor(Color.TRANSPARENT);
			checkedday.setBackgroundColor(Color.TRANSPARENT);
		}
		return view;
	}

	private CalendarDate selectedDate;
	private int[] highlightDays;
        private Context context;
}
