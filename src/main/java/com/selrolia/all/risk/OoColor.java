/*
 * Six double-grade colours, ooOrange (0) through ooRed (5), plus six oocValue constants reusing
 * codes 0–5; copyAll returns a new array holding every constant.
 */
package com.selrolia.all.risk;

public enum OoColor {
    ooOrange(0),
    ooGreen(1),
    ooLime(2),
    ooYellow(3),
    ooOrange1(4),
    ooRed(5),

    oocValue0(0),
    oocValue5(1),
    oocValue4(2),
    oocValue3(3),
    oocValue2(4),
    oocValue1(5);

    private OoColor(int value){
        this.value=value;
    }

    private int value;

    public final int getValue(){
        return value;
    }

    public static OoColor[] copyAll(){
        return values().clone();
    }
}
