/*
 * Shows the supported languages, each named in its own language, and keeps a parallel list of
 * Locale objects so that a row position maps to a locale. onCreateView binds the views and creates
 * the adapter and the locale list. onActivityCreated, which runs after it, then fills both in the
 * same order.
 */
package com.selrolia.all.usb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Locale;

public class EditLanguageFragment extends BaseSelroliaFragment {

    @InjectView(R.id.listviewfragment) ListView listView;

    /**
     * Parallel to the adapter's items: index i holds the Locale whose display name is adapter item
     * i, and LanguageItemClickListener reads it by row position.
     */
    ArrayList locales;


    private LanguageAdapter languageAdapter;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Locale locale;
        String Lang;

        String[] availableLocales = LocaleHelper.getLanguages();
        // Reads the first 15 codes; getLanguages returns exactly 15.
        for(int i=0; i<15; i++) {
            locale = new Locale(availableLocales[i]);
            Lang=locale.getDisplayLanguage(locale);
            // Upper-cases only the first character, e.g. a name returned as "español" becomes
            // "Español".
            Lang = Lang.substring(0,1).toUpperCase() + Lang.substring(1);
            languageAdapter.add(Lang);
            locales.add(locale);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_languages, container, false);
        ButterKnife.inject(this, view);

        languageAdapter = new LanguageAdapter(this, getActivity());
        listView.setAdapter(languageAdapter);

        locales = new ArrayList();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
