/*
 * Handles a tap on an entry in the day grid of CalendarPopup: passes the popup's selected date and
 * that entry to its listener, then closes the window if there is one and clears the popup's views.
 */
package com.selrolia.all.ui.view.popup;

import android.view.View;
import android.widget.AdapterView;

import com.selrolia.all.db.organ.Entry;

final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    private CalendarPopup popup;

    CalendarItemClickListener(CalendarPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Entry option = (Entry) parent.getItemAtPosition(position);
        // listener is used with no null check, so CalendarPopup must be given one; selectedDate
        // was set earlier in onItemSelected.
        popup.listener.onDateSelected(popup.selectedDate, option);
        if (popup.popupWindow != null) {
            popup.popupWindow.dismiss();
        }
        popup.popupWindow = null;
        popup.optionsView = null;
        popup.popupView = null;
        popup.gridContainer = null;
    }
}
