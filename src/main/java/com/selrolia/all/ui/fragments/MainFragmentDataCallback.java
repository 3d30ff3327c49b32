/*
 * Receives loaded entries and keeps only the first as the fragment's measurement, or null for a
 * null or empty array, then asks MainFragment to display it.
 */
package com.selrolia.all.ui.fragments;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryTask;

final class MainFragmentDataCallback extends EntryTask {
	private MainFragment fragment;

	MainFragmentDataCallback(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onLoaded(Entry[] entries) {
		fragment.measurement = entries != null && entries.length > 0 ? entries[0] : null;
		MainFragment.showMeasurement(fragment);
	}
}
