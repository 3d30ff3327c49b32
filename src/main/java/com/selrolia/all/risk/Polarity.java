/*
 * Two signs, POSITIVE and NEGATIVE, holding int codes 0 and 1.
 */
package com.selrolia.all.risk;

public enum Polarity {
    POSITIVE(0),
    NEGATIVE(1);

    private Polarity(int value){
        this.value=value;
    }

    private int value;
}
