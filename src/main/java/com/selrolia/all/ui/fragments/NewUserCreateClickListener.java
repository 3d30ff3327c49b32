/*
 * Forwards a tap to UserNewFragment.createNewUser with the tapped view, so the creation logic
 * stays in the fragment.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class NewUserCreateClickListener implements View.OnClickListener {

    private UserNewFragment fragment;

    NewUserCreateClickListener(UserNewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        this.fragment.createNewUser(view);
    }
}
