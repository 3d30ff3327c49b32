// Stand-in for the time-series class of the obfuscated chart library imported as org.a.*
// (an AChartEngine-like library that no registry serves): a series whose x values are epoch ms.
package org.a.b;

public class b extends d {
    public b(String title) {
        super(title);
    }
}
