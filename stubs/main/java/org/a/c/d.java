// Stand-in for the multiple-series renderer of the obfuscated chart library imported as org.a.*
// (an AChartEngine-like library that no registry serves): axis ranges, colours, text sizes,
// margins, label counts and the series renderers. Only the setters ChartFactory and ChartHolder
// call exist; the chart view (org.a.b_2) reads the values through the getters.
package org.a.c;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<f> renderers = new ArrayList<f>();

    private double xMin, xMax, yMin, yMax;
    private int axesColor, labelsColor, xLabelsColor, yLabelsColor, backgroundColor, marginsColor,
            gridColor;
    private boolean applyBackground, showGrid = true, showAxes = true, showLabels = true;
    private float labelsTextSize = 12f, pointSize = 3f, yLabelsPadding;
    private int[] margins = {20, 30, 10, 20};
    private int xLabelsOffset, yLabelsWidth, xLabels = 5, yLabels = 5;

    public d() {
    }

    // Axis ranges, per scale (only scale 0 is used).
    public void a(double min, int scale) { xMin = min; }
    public void b(double max, int scale) { xMax = max; }
    public void c(double min, int scale) { yMin = min; }
    public void d(double max, int scale) { yMax = max; }

    /** Adds a series renderer. */
    public void a(f renderer) { renderers.add(renderer); }
    /** Removes all series renderers. */
    public void c() { renderers.clear(); }

    public void c(int color) { axesColor = color; }
    public void d(int color) { labelsColor = color; }
    public void x(int color) { xLabelsColor = color; }
    public void a(int scale, int color) { yLabelsColor = color; }
    public void a(boolean apply) { applyBackground = apply; }
    public void b(int color) { backgroundColor = color; }
    // This stand-in draws no titles, legend, zoom buttons, pan or zoom and no bars: the next
    // setters accept their values and ignore them.
    public void f(float size) { }
    public void a(float size) { }
    public void b(float size) { labelsTextSize = size; }
    /** Margins: top, left, bottom, right. */
    public void a(int[] margins) { this.margins = margins; }
    public void h(float size) { }
    public void e(boolean show) { }
    public void g(float size) { pointSize = size; }
    public void s(int color) { marginsColor = color; }
    public void d(boolean show) { showGrid = show; }
    public void f(int offset) { xLabelsOffset = offset; }
    public void c(float padding) { yLabelsPadding = padding; }
    public void f(boolean visible) { }
    public void e(int width) { yLabelsWidth = width; }
    public void b(boolean show) { showAxes = show; }
    public void c(boolean show) { showLabels = show; }
    public void t(int color) { gridColor = color; }
    public void a(boolean x, boolean y) { }
    public void e(float rate) { }
    public void b(boolean x, boolean y) { }
    public void p(int count) { xLabels = count; }
    public void r(int count) { yLabels = count; }
    public void a(double spacing) { }

    public List<f> getSeriesRenderers() { return renderers; }
    public double getXAxisMin() { return xMin; }
    public double getXAxisMax() { return xMax; }
    public double getYAxisMin() { return yMin; }
    public double getYAxisMax() { return yMax; }
    public int getAxesColor() { return axesColor; }
    public int getLabelsColor() { return labelsColor; }
    public float getYLabelsPadding() { return yLabelsPadding; }
    public int getXLabelsColor() { return xLabelsColor; }
    public int getYLabelsColor() { return yLabelsColor; }
    public boolean isApplyBackground() { return applyBackground; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getMarginsColor() { return marginsColor; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public int[] getMargins() { return margins; }
    public float getPointSize() { return pointSize; }
    public boolean isShowGrid() { return showGrid; }
    public int getGridColor() { return gridColor; }
    public boolean isShowAxes() { return showAxes; }
    public boolean isShowLabels() { return showLabels; }
    public int getXLabels() { return xLabels; }
    public int getYLabels() { return yLabels; }
    public int getXLabelsOffset() { return xLabelsOffset; }
    public int getYLabelsWidth() { return yLabelsWidth; }
}
