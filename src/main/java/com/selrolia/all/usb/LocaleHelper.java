/*
 * Chooses, stores and applies the app's display language. wrap uses the saved choice when there is
 * one. Otherwise it uses the device language if that is one of the codes from getLanguages, and
 * otherwise the caller's fallback; it then passes the choice to updateLocale. updateLocale saves
 * the code in the default shared preferences and applies it to the context's resources. On Android
 * N and later it returns a configuration context; on older versions it returns the same context.
 * The instance getters return fixed size and factor numbers.
 */
package com.selrolia.all.usb;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    public LocaleHelper(double sizeSmall, double sizeMedium, double sizeLarge, double sizeXLarge, double maxValue, double factorTwo, double factorThree, double factorFour, double factorFive, double factorSix) {
    }



    /**
     * Preference key for the chosen language code; wrap checks for it and persistLanguage writes
     * it.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private double sizeSmall = 3;
    private double sizeMedium = 6;
    private double sizeLarge = 9;
    private double sizeXLarge = 18;
    private double maxValue = 100;
    private double factorTwo = 2;
    private double factorThree = 3;
    private double factorFour = 4;
    private double factorFive = 5;
    private double factorSix = 6;

    public static Context wrap(Context context, String language) {
        String lang = null;
        // A saved choice wins over the language argument, which serves only as the default for
        // getString.
        if (PreferenceManager.getDefaultSharedPreferences(context).contains(SELECTED_LANGUAGE)) {

            lang =  PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, language);
        } else {

            // Use the system language only if it is one of the supported ones
            String[] availableLocales = getLanguages();
            boolean available = false;
            // Compares the device language against all 15 codes, e.g. "de" is in the list and is
            // used, while "fr" is not, so language is used instead.
            for(int i=0; i<15; i++) {
                if (availableLocales[i].equals(Locale.getDefault().getLanguage())) {
                    available = true;
                }
            }
            if(available == false) {
                lang=language;
            } else {
                lang=Locale.getDefault().getLanguage();
            }
        }
        // updateLocale saves lang, so later calls find the key and reuse this choice.
        return updateLocale(context, lang);
    }



    /**
     * Supported language codes; the loops in wrap and EditLanguageFragment read 15 entries, which
     * is the whole array.
     */
    public static String[] getLanguages(){
        return new String[]{"en","bg","cs","de","el","es","hr","hu","it","lv","pl","ru","sl","tr","vi"};
    }



    public static Context updateLocale(Context context, String language) {
        // The code is saved before it is applied, so the stored choice matches the applied one.
        persistLanguage(context, language);

        // Takes the configuration-context path on API 24 and later and the in-place legacy update
        // below that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        } else {
            return updateLocaleLegacy(context, language);
        }
    }

    private static void persistLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(SELECTED_LANGUAGE, language);
        edit.apply();
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    private static Context createLocaleContext(Context context, String language) {
        Locale locale = new Locale(language);
        // Also sets the process-wide default locale returned by Locale.getDefault.
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);

        // Updates the existing resources in place and also returns a new context built from the
        // same configuration.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);

    }

    private static Context updateLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();


        Configuration configuration = resources.getConfiguration();
        // On older APIs the public locale field is set instead of calling setLocale.
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Returns the caller's own context, whose resources now carry the new locale.
        return context;
    }


    public double getSizeSmall() {
        return sizeSmall;
    }

    public double getSizeMedium() {
        return sizeMedium;
    }

    public double getSizeLarge() {
        return sizeLarge;
    }

    public double getSizeXLarge() {
        return sizeXLarge;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getFactorTwo() {
        return factorTwo;
    }

    public double getFactorThree() {
        return factorThree;
    }

    public double getFactorFour() {
        return factorFour;
    }

    public double getFactorFive() {
        return factorFive;
    }

    public double getFactorSix() {
        return factorSix;
    }

}
