/*
 * When the end-of-measure dialog is confirmed, calls showFragmentOnUiThread(null) on the
 * run-measure fragment's main activity, then dismisses the dialog that owns this callback, in that
 * order.
 */
package com.selrolia.all.ui.fragments;

import com.selrolia.all.ui.fragments.utils.EndMeasureDialogFragment;
import com.selrolia.all.ui.fragments.utils.OnEndMeasureListener;

final class EndMeasureDialogCallback implements OnEndMeasureListener {

	private RunMeasureFragmentNew fragment;
	private EndMeasureDialogFragment dialog;

	EndMeasureDialogCallback(RunMeasureFragmentNew fragment, EndMeasureDialogFragment dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	/**
	 * dismissAllowingStateLoss avoids an IllegalStateException if the activity has already saved
	 * its state.
	 */
	@Override public final void onConfirm() {
		fragment.mainActivity.showFragmentOnUiThread(null);
		dialog.dismissAllowingStateLoss();
	}
}
