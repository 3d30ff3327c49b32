package com.selrolia.all.ui.fragments;

import android.content.DialogInterface;

final class ConfirmActionListener implements DialogInterface.OnClickListener {

	private MainFragment f;

	ConfirmActionListener(MainFragment f) {
		this.f = f;
	}

	/**
	 * Deletes the current measurement if there is one, then clears the view and reloads so the
	 * screen matches stored data.
	 */
	@Override public final void onClick(DialogInterface dialog, int which) {
		if (f.measurement != null) f.measurement.deleteEntry();
		f.showLoading();
		f.loadData();
		dialog.dismiss();
	}
}
