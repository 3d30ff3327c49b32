/*
 * Lists five curve-building modes, each tagged with a fixed integer code.
 */
package com.selrolia.all.risk;

public enum CurveMode
{
    /**
     * Absolut and AbsCoridor give absolute slopes; both corridor modes also band-filter peaks.
     */
    Absolut(0),
    Relative(1),
    AbsCoridor(2),
    RelCoridor(3),
    WindowsCalc(4);

    private int code;

    private CurveMode(int c) {
        code = c;
    }
}
