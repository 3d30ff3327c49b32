/*
 * When run, scrolls UserEditFragment's settings scroll view fully to the bottom, using fullScroll
 * with FOCUS_DOWN.
 */
package com.selrolia.all.ui.fragments;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {

    private UserEditFragment fragment;

    ScrollToBottomRunnable(UserEditFragment fragment) {


        this.fragment = fragment;
    }

    @Override
    public void run() {

        this.fragment.scrollSettingsUser.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
