/*
 * Binds UserNewFragment's widgets and click handlers to the views under source for
 * ButterKnife.inject. Each id is looked up through the Finder in turn; a missing view throws
 * IllegalStateException naming the id and the field or method, so injection stops at the first gap
 * with earlier fields already set. Found views are cast to the field's widget type, which raises
 * ClassCastException if the layout uses another kind. reset clears the seven view fields again.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class UserNewFragment$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it; each listener calls
   * straight into the fragment with the clicked view.
   */
  public static void inject(Finder finder, final com.selrolia.all.ui.fragments.UserNewFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tvNewUserTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tvNewUserTitle + "' for field 'tvNewUserTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The birthday field is stored as a plain TextView, not an EditText, matching the field
    // declared in the fragment.
    target.tvNewUserTitle = (android.widget.TextView) view;
    view = finder.findById(source, R.id.etNewUserFullName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etNewUserFullName + "' for field 'etNewUserFullName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etNewUserFullName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.etNewUserEmail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etNewUserEmail + "' for field 'etNewUserEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etNewUserEmail = (android.widget.EditText) view;
    view = finder.findById(source, R.id.etNewUserBirthDay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etNewUserBirthDay + "' for field 'etNewUserBirthDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etNewUserBirthDay = (android.widget.TextView) view;
    view = finder.findById(source, R.id.spinnerNewUserGender);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.spinnerNewUserGender + "' for field 'spinnerNewUserGender' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerNewUserGender = (android.widget.Spinner) view;
    view = finder.findById(source, R.id.cbAgree);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.cbAgree + "' for field 'cbAgree' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cbAgree = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.txtAgreeLink);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txtAgreeLink + "' for field 'txtAgreeLink' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txtAgreeLink = (android.widget.TextView) view;
    // btnNewNext binds no field, only a click handler, so the fragment looks the button up again
    // itself when it needs it.
    view = finder.findById(source, R.id.btnNewNext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnNewNext + "' for method 'createNewUser' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.createNewUser(p0);
        }
      });
    // The whole birthday row, not the text field, receives the click that opens the date picker.
    view = finder.findById(source, R.id.vgNewUserBirthDay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vgNewUserBirthDay + "' for method 'onClickBirthDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickBirthDay(p0);
        }
      });
  }

  /**
   * Only fields are nulled; the click listeners set by inject stay on the views and still
   * reference the target.
   */
  public static void reset(com.selrolia.all.ui.fragments.UserNewFragment target) {
    target.tvNewUserTitle = null;
    target.etNewUserFullName = null;
    target.etNewUserEmail = null;
    target.etNewUserBirthDay = null;
    target.spinnerNewUserGender = null;
    target.cbAgree = null;
    target.txtAgreeLink = null;
  }
}
