/*
 * On the dialog's click, deletes the fragment's current measurement entry if one is loaded, shows
 * the loading state, reloads data, then dismisses the dialog.
 */
package com.selrolia.all.ui.fragments;

import android.content.DialogInterface;

final class ConfirmActionListener implements DialogInterface.OnClickListener {

	private MainFragment fragment;

	ConfirmActionListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		if (fragment.measurement != null) fragment.measurement.deleteEntry();
		fragment.showLoading();
		fragment.loadData();
		dialog.dismiss();
	}
}
