/*
 * Forwards a click to the user-edit fragment's add-email handler, passing along the clicked view.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditEmailsAddClickListener implements View.OnClickListener {

	private UserEditFragment fragment;
	UserEditEmailsAddClickListener(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View view) {
		fragment.onClickEmailsAdd(view);
	}
}
