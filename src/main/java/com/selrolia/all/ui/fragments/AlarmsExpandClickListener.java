/*
 * Handles adding an alarm. It grows the alarm list's layout height by one fixed item height, saves
 * the alarm through AlarmsFragment.saveAlarm and then refreshes the fragment's layout.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.view.ViewGroup;

final class AlarmsExpandClickListener implements View.OnClickListener {

    private AlarmsFragment fragment;

    AlarmsExpandClickListener(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        ViewGroup.LayoutParams params = this.fragment.alarmsList.getLayoutParams();

        // This is the same 180 that AlarmCollapseClickListener subtracts. For example, a 360-pixel
        // list becomes 540.
        int itemHeight = 180;

        params.height = this.fragment.alarmsList.getHeight() + itemHeight;
        params.width = this.fragment.alarmsList.getWidth();

        this.fragment.alarmsList.setLayoutParams(params);

        AlarmsFragment.saveAlarm(this.fragment);

        // The refresh runs after the save, so the rebuilt layout follows the stored alarm.
        AlarmsFragment.refreshLayout(this.fragment, null);
    }
}
