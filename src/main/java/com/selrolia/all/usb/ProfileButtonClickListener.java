/*
 * Click listener that the view injector attaches to the profile entry; each click calls the
 * fragment's onClickProfile.
 */
package com.selrolia.all.usb;

import android.view.View;

final class ProfileButtonClickListener implements android.view.View.OnClickListener {

    private NewUserEditFragment fragment;

    ProfileButtonClickListener(NewUserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onClickProfile();
    }
}
