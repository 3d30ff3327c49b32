/*
 * Integer codes for result levels running from 1 to 6. values() returns them in ascending value
 * order, so values()[i] always equals i + 1.
 */
package com.selrolia.all.ui.view;

/**
 * Result levels as int constants. SwitchMap fills its slots at index level minus one, so every
 * value lies between 1 and 6; FOUR takes slot 3 and THREE slot 4, as SwitchMap writes them.
 */
final class Level
{

    static final int ZERO = 1;
    static final int ONE = 2;
    static final int TWO = 3;
    static final int FOUR = 4;
    static final int THREE = 5;
    static final int FIVE = 6;

    private Level( )
    {
    }

    static int[] values( )
    {
        return new int[] { ZERO, ONE, TWO, FOUR, THREE, FIVE };
    }
}
