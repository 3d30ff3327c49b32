package com.selrolia.all.usb;

import android.view.View;

/**
 * Forwards the add button click to the fragment's onClickAdd.
 */
final class AddEmailClickListener implements android.view.View.OnClickListener {
    private SettingsEmailsBlank blank;

    AddEmailClickListener(SettingsEmailsBlank blank) {
        this.blank = blank;
    }

    @Override
    public final void onClick(View view) {
        this.blank.onClickAdd();
    }
}
