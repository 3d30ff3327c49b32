package com.selrolia.all.ui;

import android.app.Fragment;

/**
 * Wraps MainActivity.showFragment in a Runnable so the refresh can be posted and run later
 * instead of at once.
 */
final class FragmentRefreshTask implements Runnable {
    private MainActivity activity;
    private Fragment fragment;

    FragmentRefreshTask(MainActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MainActivity.showFragment(this.activity, this.fragment);
    }
}
