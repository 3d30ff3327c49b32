package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Routes clicks to the static handler, with the fragment as its argument.
 */
final class NewUserClickListener implements View.OnClickListener {

    private UserNewFragment fragment;

    NewUserClickListener(UserNewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        UserNewFragment.handleNewUserClick(this.fragment);
    }
}
