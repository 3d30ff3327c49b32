// Stand-in for the dataset class of the obfuscated chart library imported as org.a.*
// (an AChartEngine-like library that no registry serves): the list of series a chart draws.
package org.a.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<d> series = new ArrayList<d>();

    public c() {
    }

    /** Number of series. */
    public int a() {
        return series.size();
    }

    /** Removes the series at index. */
    public void a(int index) {
        series.remove(index);
    }

    /** Adds a series. */
    public void a(d s) {
        series.add(s);
    }

    public d getSeriesAt(int index) {
        return series.get(index);
    }
}
