/*
 * When the keyboard's Done action fires, posts a FocusRequestRunnable to the fragment's timePicker
 * so it runs after the current event, and returns false so the editor's default handling still
 * applies.
 */
package com.selrolia.all.ui.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class AlarmsEditorActionListener implements TextView.OnEditorActionListener {

	final AlarmsFragment fragment;

	AlarmsEditorActionListener(AlarmsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			fragment.timePicker.post(new FocusRequestRunnable(this));
		}
		return false;
	}

}
