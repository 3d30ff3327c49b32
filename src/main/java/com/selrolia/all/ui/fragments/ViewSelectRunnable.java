package com.selrolia.all.ui.fragments;

import android.view.View;

final class ViewSelectRunnable implements Runnable {

	private RunMeasureFragmentNew f;
	private View v;

	ViewSelectRunnable(RunMeasureFragmentNew f, View v) {
		this.f = f;
		this.v = v;
	}

	/**
	 * Sets the selected state of the given view. It touches a view, so run it on the UI thread.
	 */
	@Override public final void run() {
		v.setSelected(true);
	}
}
