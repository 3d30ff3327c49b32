/*
 * Re-checks the email field whenever the watched text changes, so the email state follows whether
 * the password field holds text.
 */
package com.selrolia.all.ui.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class UserEditPasswordWatcher implements TextWatcher {

	private UserEditFragment fragment;

	UserEditPasswordWatcher(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The email field's text goes to validateEmail only while etSettingsUserPassword has text.
	 */
	@Override public final void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(fragment.etSettingsUserPassword.getText())) {
			fragment.validateEmail(fragment.etSettingsUserEmail.getText().toString());
		} else {
			// With no password, any earlier email error is hidden and the email is marked valid,
			// whatever the email field holds.
			fragment.vgSettingsUserEmailError.setVisibility(View.GONE);
			fragment.markEmailValid(true);
		}
	}

	@Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
