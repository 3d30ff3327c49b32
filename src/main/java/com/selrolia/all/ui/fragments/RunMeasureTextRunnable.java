/*
 * Runs on the UI thread for the work state: relabels the stop button, re-enables the menu and
 * completes progress at 100, reaching the fragment through its parent.
 */
package com.selrolia.all.ui.fragments;

import com.selrolia.plus.R;

final class RunMeasureTextRunnable implements Runnable {

	private RunMeasureStateRunnable parent;

	RunMeasureTextRunnable(RunMeasureStateRunnable parent) {
		this.parent = parent;
	}

	@Override public final void run() {
		parent.fragment.stopButton.setText(R.string.btn_run_m_info_run);
		parent.fragment.mainActivity.setMenuEnabled(true);
		parent.fragment.completeProgress(100);
	}
}
