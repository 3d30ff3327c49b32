package com.selrolia.all.ui.fragments;

import android.view.View;

final class RunMeasureInfoClickListener implements View.OnClickListener {

	private RunMeasureInfoFragment f;
	RunMeasureInfoClickListener(RunMeasureInfoFragment f) {
		this.f = f;
	}

	/**
	 * Forwards the click to runMeasure.
	 */
	@Override public final void onClick(View view) {
		f.runMeasure(view);
	}
}
