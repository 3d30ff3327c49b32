/*
 * Owns three charts built alike and routes updates and attachment to them by index 0 to 2.
 */
package com.selrolia.all.ui.view.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.month.ColumnQuery;
import com.selrolia.all.db.organ.Entry;

public final class ChartSet {
    private ChartHolder[] charts = {null, null, null};
    private Context context;

    public ChartSet(Context context, boolean useTime) {
        this.context = context;
        charts[0] = ChartFactory.create(context, useTime);
        charts[1] = ChartFactory.create(context, useTime);
        charts[2] = ChartFactory.create(context, useTime);
    }

    public final void updateChart(int index, String lineName, ColumnQuery query, Entry[] entries) {
        // The chart index doubles as the style index, so each chart draws its own point shape; an
        // index outside 0 to 2 throws.
        charts[index].refresh(lineName, query, entries, index, 2);
    }

    public final void attachChart(ViewGroup parent, int index) {
        View view = charts[index].getChartView();
        // addView gives the view default layout params from the parent, so getLayoutParams below
        // is non-null; a view already attached to another parent makes addView throw.
        parent.addView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
    }
}
