package com.selrolia.all.ui.fragments.dialogs;

/**
 * Callback for createConfirmDialog, called only when the positive button is pressed.
 */
public interface ConfirmListener
{
    /**
     * Вызывается при подтверждении в диалоге
     */
    void onConfirm();
}
