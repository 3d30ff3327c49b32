/*
 * On confirmation, deletes the edited user record, clears the app's active user, calls
 * showFragmentOnUiThread(null) on the main activity and hides the fragment's view, in that order.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.ui.fragments.dialogs.ConfirmListener;

final class UserEditDeleteCallback implements ConfirmListener {

	private UserEditFragment fragment;
	UserEditDeleteCallback(UserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onConfirm() {
		fragment.user.delete();
		SelroliaApp.getInstance().setActiveUser(null);
		fragment.mainActivity.showFragmentOnUiThread(null);
		fragment.getView().setVisibility(View.INVISIBLE);
	}
}
