package com.selrolia.all.risk;

import android.util.Log;

import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.usb.LocaleHelper;

public class MeasureResult {
    int code;
    int level;
    /* процент совпадений */
    double percent;
    int width;
    /* всегда 150 */
    int threshold;
    String label;
    int dimension;
    private double[][] data;
    /**
     * проценты через запятую, по одному на каждый расчет
     */
    String percentList;
    /**
     * кол-во точек с наклоном выше порога
     */
    private int hits = 0;
    /**
     * кол-во точек, попавших в интервалы
     */
    private int total = 0;

    /**
     * percentList starts empty; each computeHits call appends one integer followed by a comma.
     */
    public MeasureResult(int code, String label, double[][] data, int level, int dimension, int threshold, int width){
        this.label = label;
        this.data = data;
        this.code = code;
        this.level = level;
        this.dimension = dimension;
        this.threshold = 150;
        this.width = width;
        percentList = "";
    }

    /**
     * Bands: up to 33 gives 0, up to 50 gives 1, up to 65 gives 2, up to 75 gives 3, up to 90
     * gives 4, up to 1000 gives 5. Upper bounds are inclusive, so 50 gives 1 and 50.1 gives 2.
     * Values above 1000 and NaN give -1.
     */
    public static int classify(double percent){
        int resistance;
        if(percent <= 33) resistance = 0;
        else if(percent > 33 && percent <= 50) resistance = 1;
        else if(percent > 50 && percent <= 65) resistance = 2;
        else if(percent > 65 && percent <= 75) resistance = 3;
        else if(percent > 75 && percent <= 90) resistance = 4;
        else if(percent > 90 && percent <= 1000) resistance = 5;
        else resistance = -1;

        return resistance;
    }

    public final int getLevel(){
        return level;
    }

    /**
     * получения значения из строки по индексу
     * @param idx индекс
     * @return значение
     */
    public final int getValueAt(int idx){
        // split drops the trailing empty entry, so "40,55," yields two values. An empty list
        // yields one empty string, and parseInt then throws NumberFormatException.
        String[] tables = percentList.split(",");
        if(tables.length > idx){}
        else Log.v(MeasureResult.class.getSimpleName(), "invalid idx");
        // An out-of-range idx is only logged above, and this line then throws
        // ArrayIndexOutOfBoundsException.
        return Integer.parseInt(tables[idx]);
    }

    /**
     * For each data row, snaps its position to the grid step h and counts curve points within plus
     * or minus halfWindow of it. halfWindow is given in thousandths. Each data row needs at least
     * seven columns.
     */
    public final void computeHits(CurvePoint[] curve, double halfWindow, LocaleHelper curvatureBands, double limit){
        int countT;
        int countP;
        // Grid step. For example, a position of 1.0 divides to about 10.0008 and snaps to point
        // 10, at 0.99992.
        double h = 0.09999206462975099;
        halfWindow /= 1000.0;
        percent = 0;
        int B;
        countT = 0;
        countP = 0;
        for (int j = 0; j < this.data.length; j++){
            double curranttL = this.data[j][0] / h;
            double curranttR = curranttL - Math.floor(curranttL);
            int roundL = (int)Math.floor(curranttL);
            // A fraction of exactly 0.5 rounds down.
            if(curranttR > 0.5) roundL += 1;
            curranttR = roundL * h;
            double D_mas = 0;
            int F1_mas = 0;
            int F2_mas = 0;
            double curranttD;

            D_mas = curranttR - halfWindow;
            // The five-point margins on each side cover points lost to truncation. The check
            // inside the loop trims the window back to exactly plus or minus halfWindow, with a
            // 0.0001 tolerance.
            F1_mas = (int)(D_mas / h) - 5;
            if(F1_mas < 0) F1_mas = 0;

            curranttD = curranttR + halfWindow;
            F2_mas = (int)(curranttD / h) + 5;
            // If the lower bound ends up above this clamp, the window is empty.
            if(F2_mas >= curve.length) F2_mas = curve.length - 1;

            for (int k = F1_mas; k <= F2_mas; k++){
                curranttL = k * h;
                if((curranttL + .0001) >= D_mas && (curranttL - .0001) <= curranttD){
                    int r = 0;
                    double d = 0;
                    int colNumber;
                    // Curvature and slope are read from the next point, k+1. At the last point
                    // both count as 0.
                    r = k + 1;
                    if(r==curve.length) d = 0;
                    else d = curve[r].getCurvature();
                    // The first threshold the curvature exceeds, checked from largest to smallest,
                    // picks the factor. At or below the smallest threshold the column number is 1.
                    if(d > curvatureBands.getMaxValue()){
                        colNumber = (int) curvatureBands.getFactorSix();
                    }else if(d > curvatureBands.getSizeXLarge()){
                        colNumber = (int) curvatureBands.getFactorFive();
                    }else if(d > curvatureBands.getSizeLarge()){
                        colNumber = (int) curvatureBands.getFactorFour();
                    }else if(d > curvatureBands.getSizeMedium()){
                        colNumber = (int) curvatureBands.getFactorThree();
                    }else if(d > curvatureBands.getSizeSmall()){
                        colNumber = (int) curvatureBands.getFactorTwo();
                    }else{
                        colNumber = 1;
                    }
                    // hits and total accumulate across calls, so percent covers every call so far,
                    // while countP and countT cover only this call.
                    total++;
                    countT++;
                    // Per row: [2] and [3] both count window points, [5] and [6] both sum column
                    // numbers, and [4] keeps the last one.
                    this.data[j][3]++;
                    this.data[j][6] += colNumber;
                    double slope;
                    if(r == curve.length) slope = 0; else slope = curve[r].getSlope();
                    // The slope must be strictly above limit to count.
                    if(slope > limit){
                        hits++;
                        countP++;
                    }
                    this.data[j][2]++;
                    this.data[j][4] = colNumber;
                    this.data[j][5] += colNumber;
                }
            }
        }
        // With no window points at all, 0/0 makes percent NaN, which escapes the cap. 100 or more
        // is capped at 99.
        percent = 100 * ((double)hits / (double)total);
        if(percent >= 100){
            percent = 99;
        }
        // Truncated, so 3 of 8 gives 37. With no points, NaN casts to 0.
        B = (int)(100 * ((double)countP / (double) countT));
        percentList += Integer.toString(B) + ",";
    }

    public final int getThreshold(){
        return threshold;
    }

    public final int getCode(){
        return code;
    }

    public final int getWidth(){
        return width;
    }
}
