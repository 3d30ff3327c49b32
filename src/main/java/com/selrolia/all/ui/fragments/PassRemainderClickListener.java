/*
 * Forwards a tap to UserPassRemainderFragment.onClickBtn with the tapped view; all handling lives
 * in the fragment.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class PassRemainderClickListener implements View.OnClickListener {

    private UserPassRemainderFragment fragment;

    PassRemainderClickListener(UserPassRemainderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        this.fragment.onClickBtn(view);
    }
}
