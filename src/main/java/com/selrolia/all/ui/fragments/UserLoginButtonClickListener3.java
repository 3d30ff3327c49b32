package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Forwards every click to the login fragment's onClickBtn, passing the clicked view along.
 */
final class UserLoginButtonClickListener3 implements View.OnClickListener {

    private UserLoginFragment fragment;

    UserLoginButtonClickListener3(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClickBtn(view);
    }
}
