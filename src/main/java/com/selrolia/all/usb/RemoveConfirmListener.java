/*
 * Runs the user removal once the confirm dialog is accepted. It deletes the user, clears the app's
 * active user, passes null to the main activity's showFragmentOnUiThread, and hides this
 * fragment's view.
 */
package com.selrolia.all.usb;

import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.ui.fragments.dialogs.ConfirmListener;

final class RemoveConfirmListener implements ConfirmListener {

    private EditProfileFragment fragment;

    RemoveConfirmListener(EditProfileFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onConfirm()
    {
        // Deletes before the active user is cleared, while fragment.user still refers to that
        // user.
        fragment.user.delete();
        SelroliaApp.getInstance().setActiveUser(null);
        this.fragment.mainActivity.showFragmentOnUiThread(null);
        this.fragment.getView().setVisibility(View.INVISIBLE);

    }
}
