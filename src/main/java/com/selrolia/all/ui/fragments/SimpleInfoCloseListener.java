/*
 * Click handler that passes the clicked view to the info dialog's close-button handler, regardless
 * of which view fired.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import com.selrolia.all.ui.fragments.utils.InfoDialogFragment;

final class SimpleInfoCloseListener implements View.OnClickListener {
	private InfoDialogFragment dialog;

	SimpleInfoCloseListener(InfoDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override public final void onClick(View view) {
		dialog.onClickCloseBtn(view);
	}
}
