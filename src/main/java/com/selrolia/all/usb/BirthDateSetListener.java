/*
 * Receives the date chosen in the birthday picker, stores it on the fragment's user, and refreshes
 * the birthday text from the user's formatted value.
 */
package com.selrolia.all.usb;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    private EditProfileFragment fragment;

    BirthDateSetListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // The month comes straight from the platform picker, where it is zero-based, and is passed
        // on unchanged.
        fragment.user.setBirthDate(year, month, dayOfMonth);
        fragment.etSettingsUserBirthDay.setText(fragment.user.getFormattedBirthDate());

    }
}
