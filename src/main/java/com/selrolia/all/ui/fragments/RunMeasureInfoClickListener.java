/*
 * Forwards clicks to the info fragment's runMeasure, passing the clicked view along unchanged.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class RunMeasureInfoClickListener implements View.OnClickListener {

	private RunMeasureInfoFragment fragment;
	RunMeasureInfoClickListener(RunMeasureInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onClick(View view) {
		fragment.runMeasure(view);
	}
}
