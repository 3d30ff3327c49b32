/*
 * Forwards a click to the user-edit fragment's remove handler, passing the clicked view along.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class UserEditRemoveClickListener implements View.OnClickListener {

	private UserEditFragment fragment;
	UserEditRemoveClickListener(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View view) {
		fragment.onClickRemove(view);
	}
}
