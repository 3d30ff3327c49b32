package com.selrolia.all.alarm;

import android.content.DialogInterface;
import android.view.View;

/**
 * Simple no operation for buttons and dialogs.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Ignores dialog button presses, for use wherever a listener is required but no action is
     * wanted.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // no-op
    }

    @Override
    public final void onClick(final View v) {
        // no-op
    }

}
