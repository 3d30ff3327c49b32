/*
 * Scrolls the graph list when run, with the direction chosen by the given view's id. btnToDown
 * adds scrollSize to the list's current scroll offset, btnToUp subtracts it, and any other id does
 * nothing.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

import com.selrolia.plus.R;

final class ScrollButtonRunnable implements Runnable {

    private GraphFragment graph;
    private View view;
    private int scrollSize;

    ScrollButtonRunnable(GraphFragment graphFragment, View v, int size) {
        graph = graphFragment;
        view = v;
        scrollSize = size;
    }

    @Override
    public final void run() {
        switch (view.getId()) {
            case R.id.btnToDown:
                graph.list.smoothScrollBy(graph.list.getScrollY() + scrollSize, 0);
                return;
            case R.id.btnToUp:
                graph.list.smoothScrollBy(graph.list.getScrollY() - scrollSize, 0);
                return;
            default:
                return;
        }
    }
}
