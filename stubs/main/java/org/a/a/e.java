// Stand-in for the point-style enum of the obfuscated chart library imported as org.a.*
// (an AChartEngine-like library that no registry serves).
package org.a.a;

public enum e {
    CIRCLE
}
