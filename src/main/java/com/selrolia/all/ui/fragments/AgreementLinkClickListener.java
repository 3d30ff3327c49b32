/*
 * Click listener that opens the agreement dialog of its new-user fragment, whichever view was
 * clicked.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

/**
 * Routes clicks to the fragment's agreement dialog.
 */
final class AgreementLinkClickListener implements View.OnClickListener {

    private UserNewFragment fragment;

    AgreementLinkClickListener(UserNewFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        this.fragment.showAgreementDialog();
    }
}
