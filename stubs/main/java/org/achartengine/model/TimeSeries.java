// Stand-in for org.achartengine.model.TimeSeries of the AChartEngine chart library (not served by
// any registry): a series whose x values are epoch ms.
package org.achartengine.model;

/**
 * This class lacks AChartEngine's add(Date, double), so dates go in as ms through add(double,
 * double).
 */
public class TimeSeries extends XYSeries {
    public TimeSeries(String title) {
        super(title);
    }
}
