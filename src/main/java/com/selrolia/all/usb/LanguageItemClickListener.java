/*
 * Applies the language of a tapped row: it shows the row's name in a toast, switches the app
 * locale to that language, and reopens the settings menu.
 */
package com.selrolia.all.usb;

import android.view.View;
import android.widget.Toast;

import com.selrolia.all.ui.MainActivity;

import java.util.Locale;

final class LanguageItemClickListener implements android.view.View.OnClickListener {

    private LanguageAdapter adapter;
    private int position;

    LanguageItemClickListener(LanguageAdapter languageAdapter, int position) {
        this.adapter = languageAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(adapter.activity, (CharSequence) adapter.getItem(position), Toast.LENGTH_SHORT).show();
        // Same index as the adapter item, because EditLanguageFragment fills both lists together.
        Locale locale = (Locale) adapter.fragment.locales.get(position);

        // updateLocale also saves the code under the key that wrap reads. A new
        // NewUserEditFragment is then shown, so its views are inflated with the updated resources.
        LocaleHelper.updateLocale(adapter.fragment.mainActivity, locale.getLanguage());
        ((MainActivity) adapter.fragment.getActivity()).showFragmentOnUiThread(new NewUserEditFragment());
    }
}
