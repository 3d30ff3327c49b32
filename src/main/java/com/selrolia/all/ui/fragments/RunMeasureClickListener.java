/*
 * Click handler that starts a measurement on the run-measure fragment, whatever view was clicked.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class RunMeasureClickListener implements View.OnClickListener {
	private RunMeasureFragmentNew fragment;

	RunMeasureClickListener(RunMeasureFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View v) {
		fragment.startMeasure();
	}
}
