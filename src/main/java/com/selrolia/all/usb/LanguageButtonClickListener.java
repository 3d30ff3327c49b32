/*
 * Click listener that the view injector attaches to the language entry; each click calls the
 * fragment's onClickLanguage.
 */
package com.selrolia.all.usb;

import android.view.View;

final class LanguageButtonClickListener implements android.view.View.OnClickListener {

    private NewUserEditFragment fragment;

    LanguageButtonClickListener(NewUserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onClickLanguage();
    }
}
