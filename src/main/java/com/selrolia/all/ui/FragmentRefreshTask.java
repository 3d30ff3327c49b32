package com.selrolia.all.ui;

import android.app.Fragment;

/**
 * Wraps MainActivity.refreshFragment in a Runnable so the refresh can be posted and run later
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
        MainActivity.refreshFragment(this.activity, this.fragment);
    }
}
