/*
 * Marks the view passed at construction as selected when run, so selection can be deferred by
 * posting this runnable.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

final class ViewSelectRunnable implements Runnable {

	private RunMeasureFragmentNew fragment;
	private View view;

	ViewSelectRunnable(RunMeasureFragmentNew fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override public final void run() {
		view.setSelected(true);
	}
}
