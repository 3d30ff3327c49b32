/*
 * Holds per-row results of a risk calculation: sample rows three ints wide and two colour grades
 * per row, all sized to the same row count; package classes read the arrays directly.
 */
package com.selrolia.all.risk;

public final class MeasureBuffer {
    int[][] samples;
    OoColor[] ooColors;
    OColor[] oColors;
    private int size;
    private int columns;

    public MeasureBuffer() {
        samples = new int[0][0];
        ooColors = new OoColor[0];
        oColors = new OColor[0];
        size = 0;
        columns = 0;
    }

    public MeasureBuffer(int size, int columns) {
        samples = new int[size][3];
        ooColors = new OoColor[size];
        oColors = new OColor[size];
        this.size = size;
        this.columns = 3;
    }
}
