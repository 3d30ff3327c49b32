package com.selrolia.all.ui.fragments;

import android.view.View;

import com.selrolia.all.ui.fragments.utils.InfoDialogFragment;

final class SimpleInfoCloseListener implements View.OnClickListener {
	private InfoDialogFragment p;

	SimpleInfoCloseListener(InfoDialogFragment p) {
		this.p = p;
	}

	/**
	 * Forwards the click to onClickCloseBtn.
	 */
	@Override public final void onClick(View view) {
		p.onClickCloseBtn(view);
	}
}
