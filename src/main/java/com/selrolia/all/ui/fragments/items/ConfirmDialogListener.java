package com.selrolia.all.ui.fragments.items;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    private JournalFragment fragment;

    ConfirmDialogListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The shown measure is deleted first, then the dialog is closed.
        fragment.removeCurrentMeasure();
        dialog.dismiss();
    }
}
