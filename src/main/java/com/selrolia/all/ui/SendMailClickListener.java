/*
 * Click listener bound at construction to one EmailList. On any click it calls the send handler.
 */
package com.selrolia.all.ui;

import android.view.View;

/**
 * Calls EmailList.onClickSend(), a different method from onClickAdd().
 */
final class SendMailClickListener implements View.OnClickListener {
    private EmailList emailList;

    SendMailClickListener(EmailList emailList) {
        this.emailList = emailList;
    }

    @Override
    public final void onClick(View v) {
        emailList.onClickSend();
    }
}
