package com.selrolia.all.ui.fragments;

final class RunMeasureEnableRunnable implements Runnable {
	private RunMeasureFragmentNew f;

	RunMeasureEnableRunnable(RunMeasureFragmentNew f) {
		this.f = f;
	}

	/**
	 * Marks the measurement as running and re-enables the menu and the stop button. It touches
	 * views, so it must run on the UI thread.
	 */
	@Override public final void run() {
		f.state = RunScreenState.RUNNING;
		f.mainActivity.setMenuEnabled(true);
		f.stopButton.setEnabled(true);
	}
}
