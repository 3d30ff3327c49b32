package com.selrolia.all.ui.fragments;

import android.view.View;

final class RunMeasureClickListener implements View.OnClickListener {
	private RunMeasureFragmentNew f;

	RunMeasureClickListener(RunMeasureFragmentNew f) {
		this.f = f;
	}

	/**
	 * Starts the measurement on click.
	 */
	@Override public final void onClick(View v) {
		f.startMeasure();
	}
}
