/*
 * Forwards a click to the user-edit fragment's birthday handler, passing the clicked view
 * unchanged.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditBirthDayClickListener implements View.OnClickListener {

	private UserEditFragment fragment;
	UserEditBirthDayClickListener(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View view) {
		fragment.onClickBirthDay(view);
	}
}
