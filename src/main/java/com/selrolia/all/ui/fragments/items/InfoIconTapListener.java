/*
 * Forwards a tap on an info icon to the journal fragment's onClickInfoIcons, with the tapped view
 * as the argument.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class InfoIconTapListener implements View.OnClickListener {

    private JournalFragment fragment;

    InfoIconTapListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onClickInfoIcons(v);
    }
}
