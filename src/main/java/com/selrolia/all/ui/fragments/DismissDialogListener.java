/*
 * Dialog button handler that closes the dialog and does nothing else, whichever button was
 * pressed.
 */
package com.selrolia.all.ui.fragments;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	private MainFragment fragment;

	DismissDialogListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
