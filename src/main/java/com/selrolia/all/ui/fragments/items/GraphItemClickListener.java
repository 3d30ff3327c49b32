/*
 * Handles taps in the organ list. It marks the tapped position as selected in the adapter,
 * refreshes the list so the mark is drawn, then shows that organ in the graph.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;
import android.widget.AdapterView;

final class GraphItemClickListener implements AdapterView.OnItemClickListener {

    private GraphFragment fragment;

    GraphItemClickListener(GraphFragment graphFragment) {
        fragment = graphFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.organAdapter.setSelectedPosition(position);
        fragment.organAdapter.notifyDataSetChanged();
        fragment.showOrgan(position);
    }
}
