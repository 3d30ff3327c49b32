/*
 * Handles a tap on one time button of OptionPopup: reports the tapped entry's id to the popup's
 * listener, if one is set, then closes the popup and drops its window and container.
 */
package com.selrolia.all.ui.view.popup;

import android.view.View;

import com.selrolia.all.db.organ.Entry;

final class ButtonClickListener implements View.OnClickListener {
    private OptionPopup popup;

    ButtonClickListener(OptionPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (popup.listener != null) {
            // The tag is the Entry that OptionPopup.onLoaded put on the button.
            Entry entry = (Entry) v.getTag();
            popup.listener.onTimestampSelected(entry.getEntryId());
        }

        popup.popupWindow.dismiss();
        popup.popupWindow = null;
        popup.container = null;
    }
}
