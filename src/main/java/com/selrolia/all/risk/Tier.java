/*
 * Integer grades 1 to 7 with two sets of names over the same values. TIER_3 and ADVANCED, for
 * example, are equal and interchangeable in comparisons.
 */
package com.selrolia.all.risk;

/**
 * Grade ladder of a result. TIER_1..TIER_7 are the grades 1 to 7 as stored; the named grades are
 * the same seven steps in ladder order, from BOOSTER (1) to NORMAL (7).
 */
public final class Tier {
    public static final int TIER_1 = 1;
    public static final int TIER_2 = 2;
    public static final int TIER_3 = 3;
    public static final int TIER_4 = 4;
    public static final int TIER_5 = 5;
    public static final int TIER_6 = 6;
    public static final int TIER_7 = 7;

    /**
     * These are aliases, not new values. The named ladder runs in the same direction as the
     * numbers, with BOOSTER lowest at 1.
     */
    public static final int BOOSTER = TIER_1;
    public static final int EXPERIENCED = TIER_2;
    public static final int ADVANCED = TIER_3;
    public static final int ACCUSTOMED = TIER_4;
    public static final int UNCOMMITTED = TIER_5;
    public static final int NEW_BEGINNER = TIER_6;
    public static final int NORMAL = TIER_7;

    private Tier() {
    }
}
