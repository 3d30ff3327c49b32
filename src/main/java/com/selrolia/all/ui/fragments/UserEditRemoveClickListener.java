package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditRemoveClickListener implements View.OnClickListener {

	private UserEditFragment f;
	UserEditRemoveClickListener(UserEditFragment f) {
		this.f = f;
	}

	/**
	 * Forwards the click to onClickRemove.
	 */
	@Override public final void onClick(View view) {
		f.onClickRemove(view);
	}
}
