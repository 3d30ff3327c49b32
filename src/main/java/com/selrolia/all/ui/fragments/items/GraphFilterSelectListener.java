/*
 * Click handler that hands the clicked view to the graph fragment's onSetFilter; it holds no state
 * besides the fragment.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

final class GraphFilterSelectListener implements View.OnClickListener {

    private GraphFragment fragment;

    GraphFilterSelectListener(GraphFragment graphFragment) {
        fragment = graphFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onSetFilter(v);
    }
}
