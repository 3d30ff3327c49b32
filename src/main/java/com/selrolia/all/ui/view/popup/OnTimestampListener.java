/*
 * Callback from OptionPopup's buttons that receives the id of the tapped entry.
 */
package com.selrolia.all.ui.view.popup;

public interface OnTimestampListener {
    void onTimestampSelected(long entryId);
}
