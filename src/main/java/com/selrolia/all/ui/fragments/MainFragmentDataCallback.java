package com.selrolia.all.ui.fragments;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryTask;

final class MainFragmentDataCallback extends EntryTask {
	private MainFragment f;

	MainFragmentDataCallback(MainFragment f) {
		this.f = f;
	}

	/**
	 * Only the first entry is used. Null or an empty array clears measurement before the view is
	 * refreshed.
	 */
	@Override public void onLoaded(Entry[] e) {
		f.measurement = e != null && e.length > 0 ? e[0] : null;
		MainFragment.showMeasurement(f);
	}
}
