/*
 * Lookup table, built once when the class loads, that maps a Level value minus one to the case
 * numbers InfoFactory.build switches on.
 */
package com.selrolia.all.ui.view;

final class SwitchMap
{

    static final int map[];

    static 
    {
        Level.values();
        // Six slots, one per Level constant, indexed by the level value minus one as build reads
        // them.
        map = new int[6];
        try
        {
            int level = Level.FIVE;
            map[5] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int level = Level.FOUR;
            map[3] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int level = Level.THREE;
            map[4] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int level = Level.TWO;
            map[2] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int level = Level.ONE;
            map[1] = 5;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            int level = Level.ZERO;
            map[0] = 6;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
