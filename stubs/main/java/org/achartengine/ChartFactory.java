// Stand-in for org.achartengine.ChartFactory of the AChartEngine chart library (not served by any
// registry): builds the time line-chart view.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartFactory {
    private ChartFactory() {
    }

    /** A time chart of dataset drawn with renderer; x labels use the SimpleDateFormat pattern. */
    public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String datePattern) {
        // Unlike AChartEngine, null arguments or mismatched series counts throw nothing here.
        return new GraphicalView(context, dataset, renderer, datePattern);
    }
}
