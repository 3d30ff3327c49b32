/*
 * Handles the negative button of the confirmation dialog by dismissing the dialog; onConfirm is
 * called only by the positive-button handler.
 */
package com.selrolia.all.ui.fragments.dialogs;

import android.content.DialogInterface;

/**
 * Слушатель отмены диалога подтверждения.
 */
final class CancelClickListener
        implements
        DialogInterface.OnClickListener
{
    private ConfirmListener listener;

    CancelClickListener(ConfirmListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selected)
    {
        dialogInterface.dismiss();
    }
}
