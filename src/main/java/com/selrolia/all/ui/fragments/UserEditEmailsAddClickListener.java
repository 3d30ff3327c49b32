package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditEmailsAddClickListener implements View.OnClickListener {

	private UserEditFragment f;
	UserEditEmailsAddClickListener(UserEditFragment f) {
		this.f = f;
	}

	/**
	 * Forwards the click to onClickEmailsAdd.
	 */
	@Override public final void onClick(View view) {
		f.onClickEmailsAdd(view);
	}
}
