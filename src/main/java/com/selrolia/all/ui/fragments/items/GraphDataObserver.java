package com.selrolia.all.ui.fragments.items;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.db.organ.EntryTask;

final class GraphDataObserver extends EntryTask {

    private GraphFragment graph;

    GraphDataObserver(GraphFragment graphFragment, long time, long delta) {
        super(time, delta);
        graph = graphFragment;
    }

    @Override
    public final void onLoaded(Entry[] entries) {
        // The loaded entries go to the graph with the start and end this task was created with.
        graph.onDataLoaded(start, end, entries);
    }
}
