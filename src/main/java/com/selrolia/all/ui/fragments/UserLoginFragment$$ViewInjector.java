/*
 * Binds the login layout into a UserLoginFragment. The user spinner and the password field go into
 * fields, while the next, remind-password and new-user buttons are not stored and only get click
 * listeners. All three buttons call the same onClickBtn, which tells them apart by the clicked
 * view's id. Any missing id stops inject with an IllegalStateException.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class UserLoginFragment$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.ui.fragments.UserLoginFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.spinnerLoginUsers);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.spinnerLoginUsers + "' for field 'spinnerLoginUsers' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerLoginUsers = (android.widget.Spinner) view;
    view = finder.findById(source, R.id.etLoginPassword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etLoginPassword + "' for field 'etLoginPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etLoginPassword = (android.widget.EditText) view;
    view = finder.findById(source, R.id.btnLoginNext);
    if (view == null) {
      // The message names the method because this button has no field.
      throw new IllegalStateException("Required view with id '" + R.id.btnLoginNext + "' for method 'onClickBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Passes the clicked view on so that onClickBtn can switch on its id.
          target.onClickBtn(p0);
        }
      });
    view = finder.findById(source, R.id.btnLoginRemindPassword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnLoginRemindPassword + "' for method 'onClickBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickBtn(p0);
        }
      });
    view = finder.findById(source, R.id.btnLoginNewUser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnLoginNewUser + "' for method 'onClickBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickBtn(p0);
        }
      });
  }

  /**
   * Only the two stored fields can be cleared here; the button listeners stay on their views.
   */
  public static void reset(com.selrolia.all.ui.fragments.UserLoginFragment target) {
    target.spinnerLoginUsers = null;
    target.etLoginPassword = null;
  }
}
