/*
 * Forwards taps on the birth day field to UserNewFragment.onClickBirthDay, passing the tapped view
 * along.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class BirthDayClickListener implements View.OnClickListener {

    private UserNewFragment fragment;

    BirthDayClickListener(UserNewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        this.fragment.onClickBirthDay(view);
    }
}
