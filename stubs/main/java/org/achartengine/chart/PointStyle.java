// Stand-in for org.achartengine.chart.PointStyle of the AChartEngine chart library (not served by
// any registry).
package org.achartengine.chart;

/**
 * AChartEngine's PointStyle also has X, TRIANGLE, SQUARE, DIAMOND and POINT, but only CIRCLE
 * exists here.
 */
public enum PointStyle {
    CIRCLE
}
