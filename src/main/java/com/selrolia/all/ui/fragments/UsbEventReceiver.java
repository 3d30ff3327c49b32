/*
 * Reloads the login fragment's user list through populateUsers whenever a
 * com.selrolia.plus.USB_EVENT broadcast arrives.
 */
package com.selrolia.all.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UsbEventReceiver extends BroadcastReceiver {

    private UserLoginFragment fragment;

    UsbEventReceiver(UserLoginFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // equals is called on the constant, so a broadcast with a null action is ignored.
        if ("com.selrolia.plus.USB_EVENT".equals(intent.getAction())) {

            this.fragment.populateUsers();
        }
    }
}
