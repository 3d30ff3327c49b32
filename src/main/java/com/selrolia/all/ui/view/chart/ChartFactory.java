/*
 * Builds the chart pieces used by ChartHolder: create makes an empty achartengine time chart with
 * a fixed white style, no zoom or pan, and a Y range of 0.2 to 5.8. buildSeries turns entries into
 * a time series, and buildSeriesStyle gives the look of one line. The view, dataset and renderer
 * from create are handed together to ChartHolder, which later fills the dataset using the other
 * two methods.
 */
package com.selrolia.all.ui.view.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.ralrazo.month.ColumnQuery;
import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.db.organ.Entry;
import com.selrolia.plus.R;

import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public abstract class ChartFactory {
    // @formatter:off
    private static final PointStyle[] shapes =
            {PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE};
    private static final int[] colors = {0xFF096691};
    /**
     * Margins shared by every chart, built once from the first context's dp4 size and reused
     * after, so a later context with another density still gets the first values.
     */
    private static int[] paddings;
    // @formatter:on

    public static ChartHolder create(Context context, boolean useTime) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        Resources res = context.getResources();
        float dp = res.getDimension(R.dimen.dp4);

        // The array follows achartengine's top, left, bottom, right order; with dp4 of 8 px the
        // margins are 0, 4, -16, 0.
        if (paddings == null)
            paddings = new int[]{0, 4, (int) (dp * -2), 0};

        // The Y axis spans 0.2 to 5.8 on scale 0, with six labels set below.
        renderer.setYAxisMin(0.2, 0);
        renderer.setYAxisMax(5.8, 0);

        renderer.setAxesColor(Color.BLACK);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setApplyBackgroundColor(true);

        renderer.setBackgroundColor(Color.WHITE);
        // Text sizes are whole-pixel multiples of dp4: with dp4 of 8 px, axis titles get 32, the
        // chart title 40 and labels 24.
        renderer.setAxisTitleTextSize((float) (int) (dp * 4));
        renderer.setChartTitleTextSize((float) (int) (dp * 5));
        renderer.setLabelsTextSize((float) (int) (dp * 3));
        renderer.setMargins(paddings);

        renderer.setLegendTextSize((float) (int) (dp * 3));

        renderer.setShowLegend(false);
        renderer.setPointSize((float) (int) (dp * 1));
        renderer.setMarginsColor(Color.WHITE);
        renderer.setShowGrid(false);
        renderer.setXLabelsOffset(MonthNavigator.dpToPx(res, -10));
        renderer.setYLabelsPadding((float) MonthNavigator.dpToPx(res, 15));
        renderer.setZoomButtonsVisible(false);
        renderer.setYLabelsWidth(MonthNavigator.dpToPx(res, 22));
        renderer.setShowAxes(true);
        renderer.setShowLabels(true);
        renderer.setGridColor(Color.GRAY);

        renderer.setPanEnabled(false, false);
        renderer.setZoomRate(0.2f);

        renderer.setZoomEnabled(false, false);
        // Twelve X labels for time-of-day charts and ten for day charts; the same flag picks the
        // label format below.
        renderer.setXLabels(useTime ? 12 : 10);
        renderer.setYLabels(6);
        renderer.setBarSpacing(1.0);

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // The dataset is empty here; ChartHolder.refresh adds the series later and repaints.
        GraphicalView chartView = org.achartengine.ChartFactory.getTimeChartView(context, dataset, renderer,
                useTime ? "HH:mm" : "dd/MM");
        return new ChartHolder(chartView, dataset, renderer);
    }

    public static XYSeries buildSeries(String lineName, ColumnQuery query, Entry[] entries) {
        TimeSeries series = new TimeSeries(lineName);
        // X is the entry's timestamp and Y is the value the query extracts from it; an empty array
        // gives an empty series.
        for (Entry entry : entries) {
            series.add(entry.getTimestamp(), query.query(entry));
        }
        return series;
    }

    public static XYSeriesRenderer buildSeriesStyle(int index, int lineWidth) {
        XYSeriesRenderer style = new XYSeriesRenderer();
        style.setColor(colors[0]);
        // index must be non-negative: index 5 selects shapes[1], while a negative index gives a
        // negative remainder and an out-of-range read.
        style.setPointStyle(shapes[index % 4]);
        style.setFillPoints(true);
        style.setLineWidth((float) lineWidth);
        return style;
    }
}
