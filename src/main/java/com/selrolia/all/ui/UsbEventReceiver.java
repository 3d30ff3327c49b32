/*
 * Broadcast receiver that forwards only intents carrying the app's USB event action to
 * MainActivity.handleUsbEvent, together with the activity it was built with.
 */
package com.selrolia.all.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UsbEventReceiver extends BroadcastReceiver {
    private MainActivity activity;

    UsbEventReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.selrolia.plus.USB_EVENT".equals(intent.getAction())) {
            MainActivity.handleUsbEvent(this.activity, intent);
        }
    }
}
