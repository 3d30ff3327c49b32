/*
 * Two averaging modes, holding int codes 0 and 1.
 */
package com.selrolia.all.risk;

public enum AverageMode {
    AVG_MODE(0),
    SEPARATE_MODE(1);

    private AverageMode(int value){
        this.value=value;
    }

    private int value;
}
