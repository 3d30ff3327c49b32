/*
 * Click handler that puts the reminder screen into CHECK mode and has the fragment rebuild its
 * layout for that mode.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class AlarmsCompleteClickListener implements View.OnClickListener {

    private AlarmsFragment fragment;

    AlarmsCompleteClickListener(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        // mode is static and shared, so it is set before refreshLayout rebuilds the layout.
        AlarmsFragment.mode = AlarmsMode.CHECK;

        AlarmsFragment.refreshLayout(this.fragment, null);
    }
}
