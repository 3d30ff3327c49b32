/*
 * When run, sets the run screen state to RUNNING, then enables the activity menu and the stop
 * button.
 */
package com.selrolia.all.ui.fragments;

final class RunMeasureEnableRunnable implements Runnable {
	private RunMeasureFragmentNew fragment;

	RunMeasureEnableRunnable(RunMeasureFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override public final void run() {
		fragment.state = RunScreenState.RUNNING;
		fragment.mainActivity.setMenuEnabled(true);
		fragment.stopButton.setEnabled(true);
	}
}
