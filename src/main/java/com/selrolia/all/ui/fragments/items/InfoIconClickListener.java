/*
 * Forwards a click on an info icon to the journal fragment's onClickInfoIcons, with the clicked
 * view as the argument.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class InfoIconClickListener implements View.OnClickListener {

    private JournalFragment fragment;

    InfoIconClickListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onClickInfoIcons(v);
    }
}
