package com.selrolia.all.ui.fragments;

import com.selrolia.all.measure.state.MeasureState;

final class RunMeasureStateRunnable implements Runnable {

	final RunMeasureFragmentNew f;
	private int state;

	RunMeasureStateRunnable(RunMeasureFragmentNew f, int state) {
		this.f = f;
		this.state = state;
	}

	/**
	 * Only STATE_WORK acts, and all other states are ignored. The view update is handed to the UI
	 * thread.
	 */
	@Override public final void run() {
		switch (state) {
			case MeasureState.STATE_WORK:
				f.getActivity().runOnUiThread(new RunMeasureTextRunnable(this));
				break;
		}
	}
}
