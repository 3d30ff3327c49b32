/*
 * Opens the editor for one reminder: a tap on the row's info area passes the reminder and the
 * adapter's fragment to AlarmsFragment.editAlarm.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import com.ralrazo.month.Reminder;

/**
 * Forwards a click on an alarm item to the fragment.
 */
final class AlarmItemClickListener implements View.OnClickListener {

    /**
     * Used only to reach the fragment.
     */
    private AlarmsListAdapter adapter;

    private Reminder alarm;

    AlarmItemClickListener(AlarmsListAdapter adapter, Reminder alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public void onClick(View arg0) {

        AlarmsFragment.editAlarm(this.adapter.fragment, this.alarm);
    }
}
