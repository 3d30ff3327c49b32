/*
 * Dialog button handler that only dismisses the dialog and leaves the journal fragment untouched.
 */
package com.selrolia.all.ui.fragments.items;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    private JournalFragment fragment;

    DismissDialogListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
