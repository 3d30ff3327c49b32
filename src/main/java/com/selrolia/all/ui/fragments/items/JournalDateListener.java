/*
 * Passes a timestamp picked in the popup unchanged to the journal fragment's loadMeasure.
 */
package com.selrolia.all.ui.fragments.items;

import com.selrolia.all.ui.view.popup.OnTimestampListener;

final class JournalDateListener implements OnTimestampListener {

    private JournalFragment fragment;

    JournalDateListener(JournalFragment journalFragment) {
        fragment = journalFragment;
    }

    @Override
    public final void onTimestampSelected(long timestamp) {
        fragment.loadMeasure(timestamp);
    }
}
