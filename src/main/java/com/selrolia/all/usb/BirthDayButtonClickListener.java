/*
 * Click listener that the view injector attaches to the birthday field; each click calls
 * onClickBirthDay with the clicked view, which opens the date picker.
 */
package com.selrolia.all.usb;

import android.view.View;

final class BirthDayButtonClickListener implements android.view.View.OnClickListener {

    private EditProfileFragment fragment;

    BirthDayButtonClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onClickBirthDay(view);
    }
}
