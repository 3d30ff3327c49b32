/*
 * Hands the clicked scroll button to the graph fragment's scrollTo; the down listener makes the
 * same call.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class GraphScrollUpListener implements View.OnClickListener {

    private GraphFragment fragment;

    GraphScrollUpListener(GraphFragment graphFragment) {
        fragment = graphFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.scrollTo(v);
    }
}
