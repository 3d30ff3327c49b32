/*
 * Binds each cursor row of reminders to an item_list_reminder view. For each row it builds a
 * Reminder, colours seven weekday labels from the reminder's day mask, shows its name and time,
 * and attaches listeners chosen by the fragment's static mode. The listeners keep this adapter so
 * they can reach its context and fragment, through which they update or delete the row and
 * reschedule alarms. In every mode, a tap on the info area opens the editor.
 */
package com.selrolia.all.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.month.Reminder;
import com.selrolia.all.alarm.WeekdayMask;
import com.selrolia.plus.R;

/**
 * Adapter for displaying calendar's alarms.
 */
public final class AlarmsListAdapter extends CursorAdapter {

    /**
     * This field is package-visible so the row listeners can reach alarmsList and
     * rescheduleAlarms.
     */
    final AlarmsFragment fragment;

    /**
     * This is the context the listeners pass to ReminderContract; it also resolves colour
     * resources.
     */
    Context context;

    private LayoutInflater inflater;

    /**
     * The c and flags arguments are not passed on. The superclass starts with a null cursor, so no
     * rows appear until a cursor is swapped in.
     */
    public AlarmsListAdapter(AlarmsFragment fragment, Context context, Cursor c, int flags) {

        super(context, null, 0);

        this.fragment = fragment;

        this.context = context;

        // The inflater is fetched once here and reused by newView for every row.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // attachToRoot is false because the list adds the returned row view itself.
        return inflater.inflate(R.layout.item_list_reminder, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor data) {

        // Each bind builds a fresh Reminder from the cursor's current row. The listeners created
        // below therefore hold the reminder of this binding.
        Reminder alarm = new Reminder(data);

        TextView timeField = view.findViewById(R.id.tvAlarmsName);
        TextView dateField = view.findViewById(R.id.tvAlarmsTime);
        LinearLayout infoLayout = view.findViewById(R.id.infoLinear);

        // flags[0] to flags[6] map in order to tvDay0 to tvDay6. A set flag colours its label with
        // the main menu colour and an unset one uses black. For example, a mask with only flags[2]
        // set highlights tvDay2 and leaves six labels black.
        boolean[] flags = new WeekdayMask(alarm.getDays()).getDayFlags();

        // This is the colour for days on which the reminder is set.
        int centreColor = this.context.getResources().getColor(R.color.background_main_menu);

        int notCentreColor = this.context.getResources().getColor(R.color.black);

        TextView tvDay = view.findViewById(R.id.tvDay0);

        if (flags[0]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        tvDay = view.findViewById(R.id.tvDay1);

        if (flags[1]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        tvDay = view.findViewById(R.id.tvDay2);

        if (flags[2]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        tvDay = view.findViewById(R.id.tvDay3);

        if (flags[3]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        tvDay = view.findViewById(R.id.tvDay4);

        if (flags[4]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        tvDay = view.findViewById(R.id.tvDay5);

        if (flags[5]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        tvDay = view.findViewById(R.id.tvDay6);

        if (flags[6]) {

            tvDay.setTextColor(centreColor);
        } else {

            tvDay.setTextColor(notCentreColor);
        }

        ImageView imageView = view.findViewById(R.id.ivAlarmsIcon);

        // update view content
        timeField.setText(alarm.getName());
        // timeField is bound to tvAlarmsName and shows the name, while dateField shows the time.
        dateField.setText(alarm.getTime());

        boolean isActive = alarm.isActive();

        Button btnRemove = view.findViewById(R.id.btnRemoveReminder);

        // The listener stays null outside CHECK, so the REMOVE case clears any click listener left
        // on a recycled checkbox.
        View.OnClickListener touchListener = null;

        // CHECK -> checkbox toggles the alarm, REMOVE -> remove button shown
        switch (AlarmsFragment.mode) {
            // In CHECK mode the remove button is hidden. An active reminder gets a checked image
            // and a listener that turns it off; an inactive one gets the opposite.
            case AlarmsMode.CHECK:
                btnRemove.setVisibility(View.INVISIBLE);
                if (isActive) {
                    imageView.setBackgroundResource(R.drawable.ic_checkbox_checked);
                    touchListener = new AlarmUncheckClickListener(this, alarm);
                } else {
                    imageView.setBackgroundResource(R.drawable.ic_checkbox_normal);
                    touchListener = new AlarmCheckClickListener(this, alarm);
                }
                imageView.setOnClickListener(touchListener);
                break;

            // In REMOVE mode the remove button is shown with a delete listener. The checkbox shows
            // a disabled image and loses its listener.
            case AlarmsMode.REMOVE:
                btnRemove.setVisibility(View.VISIBLE);
                btnRemove.setOnClickListener(new AlarmCollapseClickListener(this, alarm));

                // disable checkbox
                imageView.setBackgroundResource(isActive ? R.drawable.ic_checkbox_checked_disabled : R.drawable.ic_checkbox_unchecked_disabled);
                imageView.setOnClickListener(touchListener);
                break;
            // BROWSE and IDLE change nothing, so a recycled view keeps the visibility, images and
            // listeners from its previous bind.
            case AlarmsMode.BROWSE:
                break;
            case AlarmsMode.IDLE:
                break;
        }

        // In every mode, tapping the info area hands this row's reminder to editAlarm.
        infoLayout.setOnClickListener(new AlarmItemClickListener(this, alarm));
    }
}
