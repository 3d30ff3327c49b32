/*
 * Click listener for a right-menu button. It hands the clicked view, unchanged, to the activity it
 * was constructed with.
 */
package com.selrolia.all.ui;

import android.view.View;

/**
 * Sends clicks to MainActivity.onClickRightMenuBtn. The activity tells buttons apart by the
 * clicked view.
 */
final class RightMenuMailListener implements View.OnClickListener {
    private MainActivity activity;

    RightMenuMailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickRightMenuBtn(v);
    }
}
