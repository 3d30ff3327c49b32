// Stand-in for the series class of the obfuscated chart library imported as org.a.*
// (an AChartEngine-like library that no registry serves): a titled list of (x, y) points that
// keeps its smallest and largest x.
package org.a.b;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final String title;
    private final List<double[]> points = new ArrayList<double[]>();
    private double minX = Double.MAX_VALUE;
    private double maxX = -Double.MAX_VALUE;

    public d(String title) {
        this.title = title;
    }

    /** Adds one point. */
    public void a(double x, double y) {
        points.add(new double[]{x, y});
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
    }

    /** Smallest x. */
    public double f() {
        return minX;
    }

    /** Largest x. */
    public double h() {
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
