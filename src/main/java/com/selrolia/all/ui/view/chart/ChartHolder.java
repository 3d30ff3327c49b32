/*
 * Keeps the view, dataset and renderer of one chart so it can be redrawn with new data; refresh
 * swaps in a single new series and style, fits the X range to the data and repaints the view.
 */
package com.selrolia.all.ui.view.chart;

import com.ralrazo.month.ColumnQuery;
import com.selrolia.all.db.organ.Entry;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public final class ChartHolder {
    private GraphicalView chartView;
    private XYMultipleSeriesDataset dataset;
    private XYMultipleSeriesRenderer renderer;

    public ChartHolder(GraphicalView view, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.chartView = view;
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public final GraphicalView getChartView() {
        return chartView;
    }

    public final void refresh(String lineName, ColumnQuery query, Entry[] entries, int index, int lineCount) {
        // Each refresh adds exactly one series and one renderer, so removing series 0 and all
        // renderers leaves both lists empty before the new pair is added in matching order.
        if (dataset.getSeriesCount() > 0) {
            dataset.removeSeries(0);
            renderer.removeAllRenderers();
        }

        XYSeries series = ChartFactory.buildSeries(lineName, query, entries);
        XYSeriesRenderer style = ChartFactory.buildSeriesStyle(index, 2);
        dataset.addSeries(series);
        renderer.addSeriesRenderer(style);
        // 2% margin on each side of the x range
        double padding = (series.getMaxX() - series.getMinX()) * 0.02;
        // With getMinX() = 1000 and getMaxX() = 6000 the padding is 100, giving bounds 900 and
        // 6100; equal values give zero padding.
        renderer.setXAxisMin(series.getMinX() - padding, 0);
        renderer.setXAxisMax(series.getMaxX() + padding, 0);

        chartView.repaint();
    }
}
