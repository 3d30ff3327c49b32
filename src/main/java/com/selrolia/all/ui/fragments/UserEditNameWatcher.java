/*
 * Keeps the edited user's name in step with the name field after each change: non-empty text is
 * written to the user and hides the error row, while empty text shows the error row and leaves the
 * stored name unchanged.
 */
package com.selrolia.all.ui.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class UserEditNameWatcher implements TextWatcher {

	private UserEditFragment fragment;

	UserEditNameWatcher(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void afterTextChanged(Editable s) {
		String name = s.toString();
		if (!TextUtils.isEmpty(name)) {
			fragment.user.setName(name);
			fragment.vgSettingsUserNameError.setVisibility(View.GONE);
		} else {
			fragment.vgSettingsUserNameError.setVisibility(View.VISIBLE);
		}
	}

	@Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
