/*
 * Copies the selected spinner position straight into the edited user's gender.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class UserEditSpinnerListener implements AdapterView.OnItemSelectedListener {

    private UserEditFragment fragment;

    UserEditSpinnerListener(UserEditFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView adapter, View view, int position, long id) {

        // The raw position index is stored, so the spinner's item order defines the gender values,
        // and reordering the items changes what is saved.
        fragment.user.setGender(position);
    }

    /**
     * Clearing the selection leaves the gender unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView adapterView) {

    }
}
