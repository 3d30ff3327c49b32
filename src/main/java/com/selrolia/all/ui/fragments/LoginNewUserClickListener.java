/*
 * Click listener for one login-screen button, bound at construction to a single UserLoginFragment.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Forwards every click to the login fragment's onClickBtn, passing the clicked view along.
 */
final class LoginNewUserClickListener implements View.OnClickListener {

    private UserLoginFragment fragment;

    LoginNewUserClickListener(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClickBtn(view);
    }
}
