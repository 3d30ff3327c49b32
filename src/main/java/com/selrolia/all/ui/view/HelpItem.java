/*
 * One entry in a help group: its HelpEntryType kind, a text resource, and optional single or dual
 * image data.
 */
package com.selrolia.all.ui.view;

public final class HelpItem {
	
	private int textRes;
	private HelpImage image;
	private DualImageHelpInfo dualImages;
	/**
	 * Both constructors overwrite this default with the type they are given.
	 */
	private int type = HelpEntryType.TEXT;

	
	/**
	 * Leaves both image fields null; used for plain text, title, caption, attention and image
	 * entries.
	 */
	HelpItem(int type, int textRes) {
		this.type = type;
		this.textRes = textRes;
	}	
	
	HelpItem(int type, int textRes, HelpImage image, DualImageHelpInfo dualImages) {
		this.type = type;
		this.textRes = textRes;
		this.image = image;
		this.dualImages = dualImages;
	}

	public final int getType() {
		return type;
	}

	public final int getTextRes() {
		return this.textRes;
	}
	
	public final DualImageHelpInfo getDualImages() {
		return this.dualImages;
	}
}
