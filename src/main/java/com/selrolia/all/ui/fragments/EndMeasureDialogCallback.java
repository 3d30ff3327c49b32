package com.selrolia.all.ui.fragments;

import android.app.Fragment;

import com.selrolia.all.ui.fragments.utils.EndMeasureDialogFragment;
import com.selrolia.all.ui.fragments.utils.OnEndMeasureListener;

final class EndMeasureDialogCallback implements OnEndMeasureListener {

	private RunMeasureFragmentNew f;
	private EndMeasureDialogFragment d;

	EndMeasureDialogCallback(RunMeasureFragmentNew f, EndMeasureDialogFragment d) {
		this.f = f;
		this.d = d;
	}

	/**
	 * dismissAllowingStateLoss avoids an IllegalStateException if the activity has already saved
	 * its state. The cast selects the Fragment overload.
	 */
	@Override public final void onConfirm() {
		f.mainActivity.showFragmentOnUiThread((Fragment) null);
		d.dismissAllowingStateLoss();
	}
}
