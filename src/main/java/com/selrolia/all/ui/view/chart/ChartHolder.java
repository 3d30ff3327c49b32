package com.selrolia.all.ui.view.chart;

import com.ralrazo.month.ColumnQuery;
import com.selrolia.all.db.organ.Entry;

import org.a.b_2;
import org.a.c.d;
import org.a.c.f;

public final class ChartHolder {
    private b_2 chartView;
    private org.a.b.c dataset;
    private d renderer;

    public ChartHolder(b_2 view, org.a.b.c dataset, d renderer) {
        this.chartView = view;
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public final b_2 getChartView() {
        return chartView;
    }

    /**
     * Replaces whatever the holder showed with one series built from entries, restyles it and
     * redraws.
     */
    public final void refresh(String lineName, ColumnQuery query, Entry[] entries, int index, int lineCount) {
        // An empty dataset skips the removal step, so the first refresh only adds.
        if (dataset.a() > 0) {
            dataset.a(0);
            renderer.c();
        }

        org.a.b.d series = ChartFactory.buildDataset(lineName, query, entries);
        f style = ChartFactory.buildSeriesStyle(index, 2);
        dataset.a(series);
        renderer.a(style);
        // 2% margin on each side of the x range
        double padding = (series.h() - series.f()) * 0.02;
        // With f() = 1000 and h() = 6000 the padding is 100, giving bounds 900 and 6100; equal
        // values give zero padding.
        renderer.a(series.f() - padding, 0);
        renderer.b(series.h() + padding, 0);

        chartView.e();
    }
}
