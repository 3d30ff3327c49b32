/*
 * Click handler that puts the reminder screen into REMOVE mode and has the fragment rebuild its
 * layout for that mode.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class AlarmsEditClickListener implements View.OnClickListener {

    private AlarmsFragment fragment;

    AlarmsEditClickListener(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {

        // mode is static and shared, so it is set before refreshLayout rebuilds the layout.
        AlarmsFragment.mode = AlarmsMode.REMOVE;

        AlarmsFragment.refreshLayout(this.fragment, null);
    }
}
