package com.selrolia.all.ui.fragments;

import android.view.View;

final class SimpleInfoCloseListener implements View.OnClickListener {
	private SimpleInfoDialog p;

	SimpleInfoCloseListener(SimpleInfoDialog p) {
		this.p = p;
	}

	/**
	 * Forwards the click to onClickCloseBtn.
	 */
	@Override public final void onClick(View view) {
		p.onClickCloseBtn(view);
	}
}
