package com.selrolia.all.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrolia.all.SelroliaApp;

public class CurvePoint
{
    public static long getStoredHtsTime(long userId) {
        // The key is userId in lower-case hex plus a suffix, so 255 gives "ff_lhthts".
        return getLongPref(Long.toHexString(userId)+"_lhthts", 0);
    }
    private static long getLongPref(final String key, final long defaultValue) {
        return getPrefs().getLong(key,defaultValue);
    }
    /**
     * One private preferences file backs every lookup in this class.
     */
    public static SharedPreferences getPrefs() {
        return SelroliaApp.getInstance().getSharedPreferences(
                "preference_file.out", Context.MODE_PRIVATE);
    }
    public static boolean getBoolPref(final String key, final boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    private double slope;
    private double curvature;

    /**
     * A new point has zero slope and curvature, and buildCurve keeps these at its edge entries.
     */
    public CurvePoint() {
        super();
        slope = 0d;
        curvature = 0d;
    }

    /**
     * @param slope the slope to set
     */
    public void setSlope(double slope) {
        this.slope = slope;
    }

    /**
     * @return the slope
     */
    public double getSlope() {
        return slope;
    }

    /**
     * @param curvature the curvature to set
     */
    public void setCurvature(double curvature) {
        this.curvature = curvature;
    }

    /**
     * @return the curvature
     */
    public double getCurvature() {
        return curvature;
    }



}
