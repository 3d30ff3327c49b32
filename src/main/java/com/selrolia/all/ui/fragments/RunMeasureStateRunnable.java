/*
 * Reacts to a measure state given at construction: only STATE_WORK does anything, hopping to the
 * UI thread to run RunMeasureTextRunnable, and other states are ignored.
 */
package com.selrolia.all.ui.fragments;

import com.selrolia.all.measure.state.MeasureState;

final class RunMeasureStateRunnable implements Runnable {

	final RunMeasureFragmentNew fragment;
	private int state;

	RunMeasureStateRunnable(RunMeasureFragmentNew fragment, int state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override public final void run() {
		switch (state) {
			case MeasureState.STATE_WORK:
				fragment.getActivity().runOnUiThread(new RunMeasureTextRunnable(this));
				break;
		}
	}
}
