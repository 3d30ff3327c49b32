/*
 * Links a compound button to a target view, so the target is enabled only while the button is
 * checked.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.widget.CompoundButton;

import com.selrolia.plus.R;

final class CheckedEnableListener implements CompoundButton.OnCheckedChangeListener {

    private UserNewFragment fragment;

    private View targetView;

    CheckedEnableListener(UserNewFragment fragment, View targetView) {

        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enable) {

        this.targetView.setEnabled(enable);

        // The background is set to the main menu colour both on check and on uncheck, so only the
        // enabled state differs.
        this.targetView.setBackgroundColor(this.fragment.getResources().getColor(R.color.background_main_menu));
    }
}
