/*
 * Broadcast receiver that passes each received intent, with its context, unchanged to the USB
 * helper held by the app singleton.
 */
package com.selrolia.all.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrolia.all.SelroliaApp;

public class UsbReceiver extends BroadcastReceiver {

    public UsbReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SelroliaApp.getInstance().getUsbHelper().onUsbEvent(context, intent);
    }
}
