// Stand-in for org.achartengine.model.XYMultipleSeriesDataset of the AChartEngine chart library
// (not served by any registry): the list of series a chart draws.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * AChartEngine's dataset also has getSeries(), clear() and removeSeries(XYSeries), and none of
 * them exist here.
 */
public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public XYMultipleSeriesDataset() {
    }

    /** Number of series. */
    public int getSeriesCount() {
        return series.size();
    }

    /** Removes the series at index. */
    public void removeSeries(int index) {
        series.remove(index);
    }

    /** Adds a series. */
    public void addSeries(XYSeries s) {
        series.add(s);
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
