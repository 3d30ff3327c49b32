package com.selrolia.all.ui;

import android.view.View;

/**
 * Calls EmailList.onClick() in lower case, a different method from OnClick().
 */
final class EmailClickListener implements View.OnClickListener {
    private EmailList emailList;

    EmailClickListener(EmailList emailList) {
        this.emailList = emailList;
    }

    @Override
    public final void onClick(View v) {
        emailList.onClick();
    }
}
