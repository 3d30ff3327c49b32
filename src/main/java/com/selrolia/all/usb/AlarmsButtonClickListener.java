/*
 * Click listener that the view injector attaches to the alarms entry; each click calls the
 * fragment's onClickAlarms.
 */
package com.selrolia.all.usb;

import android.view.View;

final class AlarmsButtonClickListener implements android.view.View.OnClickListener {

    private NewUserEditFragment fragment;

    AlarmsButtonClickListener(NewUserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onClickAlarms();
    }
}
