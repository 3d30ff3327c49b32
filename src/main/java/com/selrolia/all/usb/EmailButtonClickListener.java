/*
 * Click listener that the view injector attaches to the email entry; each click calls the
 * fragment's onClickmail.
 */
package com.selrolia.all.usb;

import android.view.View;

final class EmailButtonClickListener implements android.view.View.OnClickListener {

    private NewUserEditFragment fragment;

    EmailButtonClickListener(NewUserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.onClickmail();
    }
}
