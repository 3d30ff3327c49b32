/*
 * Forwards a button click to the journal fragment's onClickBtnPrefOrNext, passing the clicked
 * view; it keeps no state besides the fragment.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class NextOrPrefClickListener implements View.OnClickListener {

    private JournalFragment fragment;

    NextOrPrefClickListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onClickBtnPrefOrNext(v);
    }
}
