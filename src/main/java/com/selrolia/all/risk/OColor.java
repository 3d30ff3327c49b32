/*
 * Six single-grade colours from oGreen (0) to oRed1 (5), plus six ocValue constants reusing codes
 * 0–5; copyAll returns a new array holding every constant.
 */
package com.selrolia.all.risk;

public enum OColor {
    oGreen(0),
    oLime(1),
    oYellow(2),
    oOrange(3),
    oRed(4),
    oRed1(5),

    ocValue0(0),
    ocValue5(1),
    ocValue4(2),
    ocValue3(3),
    ocValue2(4),
    ocValue1(5);

    private OColor(int value){
        this.value=value;
    }

    private int value;

    public final int getValue(){
        return value;
    }

    public static OColor[] copyAll(){
        return values().clone();
    }
}
