package com.selrolia.all.ui;

import android.view.View;

/**
 * Forwards every click to EmailList.OnClick() and ignores which view was clicked.
 */
final class EmailOnClickListener implements View.OnClickListener {
    private EmailList emailList;

    EmailOnClickListener(EmailList emailList) {
        this.emailList = emailList;
    }

    @Override
    public final void onClick(View v) {
        this.emailList.OnClick();
    }
}
