package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditPasswordClickListener implements View.OnClickListener {

	private UserEditFragment f;
	UserEditPasswordClickListener(UserEditFragment f) {
		this.f = f;
	}

	/**
	 * Forwards the click to onClickPasswordChange.
	 */
	@Override public final void onClick(View view) {
		f.onClickPasswordChange(view);
	}
}
