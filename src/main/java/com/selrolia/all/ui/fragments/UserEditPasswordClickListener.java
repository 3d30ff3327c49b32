/*
 * Forwards a click to the user-edit fragment's password-change handler, passing the clicked view
 * along.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditPasswordClickListener implements View.OnClickListener {

	private UserEditFragment fragment;
	UserEditPasswordClickListener(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View view) {
		fragment.onClickPasswordChange(view);
	}
}
