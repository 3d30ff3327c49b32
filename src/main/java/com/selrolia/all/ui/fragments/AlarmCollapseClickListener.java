/*
 * Deletes one reminder when its remove button is tapped. It first shrinks the alarm list's layout
 * height by one fixed item height, then removes the row from the store and has the fragment
 * reschedule alarms.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.month.Reminder;
import com.selrolia.all.db.organ.ReminderContract;

/**
 * Removing alarm
 */
final class AlarmCollapseClickListener implements View.OnClickListener {

    private AlarmsListAdapter adapter;

    private Reminder alarm;

    AlarmCollapseClickListener(AlarmsListAdapter adapter, Reminder alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View arg0) {

        ViewGroup.LayoutParams params = adapter.fragment.alarmsList.getLayoutParams();

        // This is a fixed pixel height per row, matching the 180 that AlarmsExpandClickListener
        // adds. For example, a 540-pixel list becomes 360.
        int itemHeight = 180;

        params.height = adapter.fragment.alarmsList.getHeight() - itemHeight;
        params.width = adapter.fragment.alarmsList.getWidth();

        adapter.fragment.alarmsList.setLayoutParams(params);

        // The row id is the one read from the cursor when the row was bound.
        ReminderContract.deleteRow(this.adapter.context, this.alarm.getRowId());

        adapter.fragment.rescheduleAlarms();
    }
}
