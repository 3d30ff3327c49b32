/*
 * Hands the clicked scroll button to the graph fragment's scrollTo; the up listener makes the same
 * call.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class GraphScrollDownListener implements View.OnClickListener {

    private GraphFragment fragment;

    GraphScrollDownListener(GraphFragment graphFragment) {
        fragment = graphFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.scrollTo(v);
    }
}
