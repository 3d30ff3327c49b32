/*
 * Forwards a button click to the journal fragment's onClickBtnPrefOrNext, passing the clicked
 * view; it keeps no state besides the fragment.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class PrefOrNextClickListener implements View.OnClickListener {

    private JournalFragment fragment;

    PrefOrNextClickListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onClickBtnPrefOrNext(v);
    }
}
