/*
 * Holds two help image slots: the first index goes to HelpImage with a fixed human icon, the
 * second is kept here with a fixed energy icon.
 */
package com.selrolia.all.ui.view;

import com.selrolia.plus.R;

public final class DualImageHelpInfo extends HelpImage {
	
	private int imageIndex;
	private int energyIconRes;

	DualImageHelpInfo( int index1, int res1, int index2, int res2 ) {
		super( index1, R.drawable.ic_human_help );
		this.imageIndex = index2;
		this.energyIconRes = R.drawable.ic_energy_help;
	}

}
