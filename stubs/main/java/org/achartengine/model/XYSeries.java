// Stand-in for org.achartengine.model.XYSeries of the AChartEngine chart library (not served by
// any registry): a titled list of (x, y) points that keeps its smallest and largest x.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private final String title;
    /**
     * Points keep the order they were added in, while AChartEngine's XYSeries keeps them sorted by
     * x.
     */
    private final List<double[]> points = new ArrayList<double[]>();
    private double minX = Double.MAX_VALUE;
    private double maxX = -Double.MAX_VALUE;

    public XYSeries(String title) {
        this.title = title;
    }

    /** Adds one point. */
    public void add(double x, double y) {
        points.add(new double[]{x, y});
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
    }

    /** Smallest x. */
    public double getMinX() {
        return minX;
    }

    /** Largest x. */
    public double getMaxX() {
        return maxX;
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
