/*
 * Receives the date chosen in the birth date dialog, stores it on the fragment's newUser and
 * writes the formatted date back into the birth day field.
 */
package com.selrolia.all.ui.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    private UserNewFragment fragment;

    BirthDateSetListener(UserNewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // month arrives zero-based from DatePickerDialog and is passed on unchanged.
        this.fragment.newUser.setBirthDate(year, month, day);

        this.fragment.etNewUserBirthDay.setText(this.fragment.newUser.getFormattedBirthDate());
    }
}
