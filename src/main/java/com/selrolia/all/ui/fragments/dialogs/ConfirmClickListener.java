/*
 * Positive-button handler for the confirmation dialog; it runs the callback's onConfirm first and
 * dismisses the dialog afterwards.
 */
package com.selrolia.all.ui.fragments.dialogs;

import android.content.DialogInterface;

/**
 * Слушатель подтверждения в диалоге.
 */
final class ConfirmClickListener
        implements
        DialogInterface.OnClickListener
{
    private ConfirmListener listener;

    ConfirmClickListener(ConfirmListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selected)
    {
        // Runs while the dialog is still showing; if onConfirm throws, the dismiss below is not
        // reached.
        listener.onConfirm();
        dialogInterface.dismiss();
    }
}
