/*
 * Clears the reminder's active flag on tap, stores the change through ReminderContract and has the
 * fragment reschedule alarms.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import com.ralrazo.month.Reminder;
import com.selrolia.all.db.organ.ReminderContract;

/**
 * When uncheked, alarm is disabled
 */
final class AlarmUncheckClickListener implements View.OnClickListener {

    private AlarmsListAdapter adapter;

    private Reminder alarm;

    AlarmUncheckClickListener(AlarmsListAdapter adapter, Reminder alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View arg0) {

        // The adapter attaches this listener only to rows whose reminder is active, so a tap
        // always turns the reminder off.
        this.alarm.setActive(false);
        ReminderContract.updateReminder(this.adapter.context, this.alarm);

        adapter.fragment.rescheduleAlarms();
    }
}
