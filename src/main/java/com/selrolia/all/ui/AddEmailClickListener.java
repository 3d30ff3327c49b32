/*
 * Click listener bound at construction to one EmailList, whose add handler it calls on every
 * click.
 */
package com.selrolia.all.ui;

import android.view.View;

/**
 * Forwards every click to EmailList.onClickAdd() and ignores which view was clicked.
 */
final class AddEmailClickListener implements View.OnClickListener {
    private EmailList emailList;

    AddEmailClickListener(EmailList emailList) {
        this.emailList = emailList;
    }

    @Override
    public final void onClick(View v) {
        this.emailList.onClickAdd();
    }
}
