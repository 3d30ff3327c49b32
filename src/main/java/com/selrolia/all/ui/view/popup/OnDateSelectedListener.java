/*
 * Callback from CalendarPopup with the start of the picked day and the entry chosen from that
 * day's grid.
 */
package com.selrolia.all.ui.view.popup;

import java.util.Calendar;

import com.selrolia.all.db.organ.Entry;

public interface OnDateSelectedListener {
    void onDateSelected(Calendar date, Entry entry);
}
