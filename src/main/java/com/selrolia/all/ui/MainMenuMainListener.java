/*
 * Click listener for a main-menu button. It passes the clicked view, unchanged, to the activity
 * given at construction.
 */
package com.selrolia.all.ui;

import android.view.View;

/**
 * Sends clicks to MainActivity.onClickMainMenuBtn. The activity tells buttons apart by the clicked
 * view.
 */
final class MainMenuMainListener implements View.OnClickListener {
    private MainActivity activity;

    MainMenuMainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClickMainMenuBtn(v);
    }
}
