/*
 * Six colours rYellow through rRed with codes 0–5, plus six rcValue constants reusing the same
 * codes, looked up by code.
 */
package com.selrolia.all.risk;

public enum RColor {
    rYellow(0),
    rGreen(1),
    rBlue(2),
    rPink(3),
    rBrown(4),
    rRed(5),

    rcValue0(0),
    rcValue5(1),
    rcValue4(2),
    rcValue3(3),
    rcValue2(4),
    rcValue1(5);

    private RColor(int code){
        this.code= code;
    }
    private int code;

    /**
     * Returns the first constant declared with the code, so 0–5 always give the named colours and
     * never an rcValue constant; any other code gives null.
     */
    public static RColor fromCode(int code){
        RColor[] colors= RColor.values().clone();
        for(RColor col:colors){
            if(col.code==code){
                return col;
            }
        }
        return null;
    }
}
