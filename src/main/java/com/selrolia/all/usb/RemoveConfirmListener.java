package com.selrolia.all.usb;

import android.app.Fragment;
import android.view.View;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.ui.fragments.dialogs.ConfirmListener;

final class RemoveConfirmListener implements ConfirmListener {

    private EditProfileFragment fragment;

    RemoveConfirmListener(EditProfileFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * Deletes the record, clears the active user and the shown fragment, then hides this view.
     */
    @Override
    public final void onConfirm()
    {
        fragment.user.delete();
        SelroliaApp.getInstance().setActiveUser((UserRecord)null);
        this.fragment.mainActivity.showFragmentOnUiThread((Fragment)null);
        this.fragment.getView().setVisibility(View.INVISIBLE);

    }
}
