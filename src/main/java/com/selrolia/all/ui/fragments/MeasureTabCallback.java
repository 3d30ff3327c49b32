/*
 * Lets a result tab react to right-menu action ids forwarded by its host.
 */
package com.selrolia.all.ui.fragments;

public interface MeasureTabCallback {
	public void onMeasureItemAction(int id);
}
