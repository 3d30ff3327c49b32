/*
 * Holds the attribute array CustomCalendar passes to obtainStyledAttributes.
 */
package com.ralrazo.widget;

public final class IconIds {
    public static final int[] iconIds = {2130837518, 2130837520};
}
