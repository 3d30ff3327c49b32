/*
 * Click listener that the view injector attaches to the remove button; each click passes the view
 * on to the fragment's onClickRemove.
 */
package com.selrolia.all.usb;

import android.view.View;

final class RemoveButtonClickListener implements android.view.View.OnClickListener{
    private EditProfileFragment fragment;

    RemoveButtonClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onClickRemove(view);
    }
}
