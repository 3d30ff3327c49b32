/*
 * Adapter for the day grid in CalendarPopup: shows each entry's formatted time in a reused grid
 * item and gives the selected color to the item at selectedIndex.
 */
package com.selrolia.all.ui.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.plus.R;

import java.util.List;

final class OptionAdapter extends ArrayAdapter<Entry> {
    private LayoutInflater inflater;
    private int selectedIndex = 1;
    private CalendarPopup popup;

    public OptionAdapter(CalendarPopup popup, Context context, List<Entry> values, int selectedIndex) {
        super(context, R.id.popupTextViewItem, values);
        this.popup = popup;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A recycled view already carries its ViewHolder from an earlier call, so the label lookup
        // runs only once per inflated item.
        if (convertView == null) {
            view = inflater.inflate(R.layout.popup_layout_item_grid, parent, false);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.popupTextViewItem);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Entry entry = getItem(position);

        holder.label.setText(entry.formatTime());
        // The background is set in both branches because a recycled view may still carry the other
        // background.
        if (position == selectedIndex) {
            holder.label.setBackgroundResource(R.color.calendar_item_measure_selected);
        } else {
            holder.label.setBackgroundResource(R.drawable.popup_item_btn_bg_selector);
        }

        return view;
    }
}
