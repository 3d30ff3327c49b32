/*
 * Click listener for one weekday button of the reminder screen. It hands the fragment and the
 * clicked view to AlarmsFragment.toggleDay.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class FirstDayToggleListener implements View.OnClickListener {

    private AlarmsFragment fragment;

    FirstDayToggleListener(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Passes the fragment and the clicked view to the shared static toggleDay handler.
        AlarmsFragment.toggleDay(this.fragment, view);
    }
}
