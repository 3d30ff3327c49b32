/*
 * Holds an integer resource id and a drawable id for one help image.
 */
package com.selrolia.all.ui.view;

public class HelpImage {
	
	private int resId;
	private int drawableRes;
	
	HelpImage(int resId, int drawable) {
		this.resId = resId;
		this.drawableRes = drawable;
	}
	
	
}
