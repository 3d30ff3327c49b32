package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditBirthDayClickListener implements View.OnClickListener {

	private UserEditFragment f;
	UserEditBirthDayClickListener(UserEditFragment f) {
		this.f = f;
	}

	/**
	 * Forwards the click to onClickBirthDay.
	 */
	@Override public final void onClick(View view) {
		f.onClickBirthDay(view);
	}
}
