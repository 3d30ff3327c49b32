// Stand-in for the chart factory of the obfuscated chart library imported as org.a.* (an
// AChartEngine-like library that no registry serves): builds the time line-chart view.
package org.a;

import android.content.Context;

import org.a.b.c;
import org.a.c.d;

public final class a_2 {
    private a_2() {
    }

    /** A time chart of dataset drawn with renderer; x labels use the SimpleDateFormat pattern. */
    public static b_2 a(Context context, c dataset, d renderer, String datePattern) {
        return new b_2(context, dataset, renderer, datePattern);
    }
}
