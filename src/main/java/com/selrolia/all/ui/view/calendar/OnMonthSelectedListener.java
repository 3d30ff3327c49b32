/*
 * Callback that receives the month the calendar has switched to.
 */
package com.selrolia.all.ui.view.calendar;

import java.util.Calendar;

public interface OnMonthSelectedListener
{
	public abstract void onMonthSelected(Calendar calendar);
}
