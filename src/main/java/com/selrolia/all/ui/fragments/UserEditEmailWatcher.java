package com.selrolia.all.ui.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the email error block only while the field holds non-empty text that the fragment judged
 * invalid. An empty field always hides it.
 */
final class UserEditEmailWatcher implements TextWatcher {

    private UserEditFragment fragment;

    UserEditEmailWatcher(UserEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        boolean empty = TextUtils.isEmpty(editable.toString());

        // check if the new string is a valid email
        this.fragment.validateEmail(fragment.etSettingsUserEmail.getText().toString());

        // emailValid is read only after validateEmail has run for the current text.
        if (!empty && !fragment.emailValid) {

            fragment.vgSettingsUserEmailError.setVisibility(View.VISIBLE);
        } else {

            fragment.vgSettingsUserEmailError.setVisibility(View.GONE);
        }
    }
}
