/*
 * Marks one reminder active when its unchecked checkbox is tapped, stores the change through
 * ReminderContract and then asks the owning fragment to reschedule alarms.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import com.ralrazo.month.Reminder;
import com.selrolia.all.db.organ.ReminderContract;

/**
 * When checked, alarm is enabled
 */
final class AlarmCheckClickListener implements View.OnClickListener {

    /**
     * The adapter supplies both the context used for the database update and the fragment whose
     * alarms are rescheduled.
     */
    private AlarmsListAdapter adapter;

    private Reminder alarm;

    AlarmCheckClickListener(AlarmsListAdapter adapter, Reminder alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View arg0) {
        this.alarm.setActive(true);
        ReminderContract.updateReminder(this.adapter.context, this.alarm);

        // Rescheduling runs only after the row has been updated.
        adapter.fragment.rescheduleAlarms();
    }
}
