/*
 * Integer codes 1 to 7 for the kinds of help item, plus four aliases that reuse those codes. For
 * example, SPAN_TEXT and TEXT_WITH_IMAGE are both 5.
 */
package com.selrolia.all.ui.view;

/**
 * Kinds of help items. HelpGroupFactory names them by content, HelpListAdapter by the layout it
 * inflates; the adapter's names are aliases of the factory's.
 */
public final class HelpEntryType {

	public static final int TEXT = 1;
	public static final int ATTENTION = 2;
	public static final int IMAGE = 3;
	public static final int CAPTION = 4;
	public static final int TEXT_WITH_IMAGE = 5;
	public static final int TEXT_WITH_DUAL_IMAGE = 6;
	public static final int TITLE = 7;

	/**
	 * Each alias shares its value with a code above, so a switch may list only one name of each
	 * pair. Naming both as cases is a duplicate-label compile error.
	 */
	public static final int TEXT_AT = ATTENTION;
	public static final int CENTER_TEXT = CAPTION;
	public static final int SPAN_TEXT = TEXT_WITH_IMAGE;
	public static final int DUAL_IMAGE_TEXT = TEXT_WITH_DUAL_IMAGE;

	private HelpEntryType() {
	}
}
