/*
 * Builds a popup that lists one button per entry of a given day. show records the selected id and
 * listener, inflates the container, creates a window 96 dp wide that wraps its height, and asks
 * the loader for the day; the caller gets the window and displays it. When the entries arrive,
 * onLoaded adds the buttons, and ButtonClickListener reports the tapped entry and closes the
 * popup.
 */
package com.selrolia.all.ui.view.popup;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntriesListener;
import com.selrolia.all.db.organ.EntryLoader;
import com.selrolia.plus.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class OptionPopup implements EntriesListener {
    PopupWindow popupWindow;
    ViewGroup container;
    OnTimestampListener listener;

    private Activity activity;
    private final EntryLoader dataLoader;
    private long selectedId;

    public OptionPopup(Activity activity, EntryLoader dataLoader) {
        this.activity = activity;
        this.dataLoader = dataLoader;
    }

    public final PopupWindow show(Calendar date, long selectedId, OnTimestampListener listener) {
        this.selectedId = selectedId;
        this.listener = listener;
        Resources res = activity.getResources();
        container = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_measure_date, null);
        // The last argument makes the window non-focusable.
        popupWindow = new PopupWindow(container, res.getDimensionPixelOffset(R.dimen.dp96), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        dataLoader.loadDay(date.getTimeInMillis(), this);
        return popupWindow;
    }

    @Override
    public final void onLoaded(Entry[] entries) {
        // A null array counts as no entries and leaves the container empty.
        List<Entry> list = Arrays.asList(entries != null ? entries : new Entry[0]);
        if (list != null && list.size() > 0) {
            // One listener serves every button, since it reads the entry from the tapped button's
            // tag.
            ButtonClickListener listener = new ButtonClickListener(this);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Every button gets full width and a height of 35 dp.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MonthNavigator.dpToPx(activity.getResources(), 35));
            for (Entry entry : list) {
                Button item = (Button) inflater.inflate(R.layout.popup_layout_item_btn, null);
                item.setLayoutParams(layoutParams);
                item.setTag(entry);
                item.setText(entry.formatHourMinute());
                // The button whose entry id matches the id given to show starts selected.
                if (selectedId == entry.getEntryId()) {
                    item.setSelected(true);
                }
                item.setOnClickListener(listener);
                container.addView(item);
            }
        }
    }
}
