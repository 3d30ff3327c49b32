/*
 * Binds the views of an inflated user-edit layout into the fields of a UserEditFragment, and wires
 * four click listeners back to its handler methods. inject looks up each id through the Finder in
 * a fixed order, casts the view to the field's type and stores it. It stops with an
 * IllegalStateException at the first id that is missing. reset only clears the same fourteen
 * fields; the listeners set by inject stay on their views. UserEditFragment.onCreateView reaches
 * inject through ButterKnife.inject and reads vgEmail1 to vgEmail3 right after, so all of them
 * must be set by then.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class UserEditFragment$$ViewInjector {
  /**
   * source is whatever the Finder searches, here the fragment's root view. target is final so the
   * anonymous listeners below can hold it. Because each field is assigned right after its lookup,
   * a failure part way leaves the earlier fields set and the later ones untouched.
   */
  public static void inject(Finder finder, final com.selrolia.all.ui.fragments.UserEditFragment target, Object source) {
    View view;
    // A missing required view aborts the whole injection, and the message names both the id and
    // the field so the layout can be checked.
    view = finder.findById(source, R.id.scrollSettingsUser);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.scrollSettingsUser + "' for field 'scrollSettingsUser' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is unchecked. A view of another class under this id fails here with a
    // ClassCastException, not with the message above.
    target.scrollSettingsUser = (android.widget.ScrollView) view;
    view = finder.findById(source, R.id.etSettingsUserName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etSettingsUserName + "' for field 'etSettingsUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etSettingsUserName = (android.widget.EditText) view;
    view = finder.findById(source, R.id.etSettingsUserPassword);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etSettingsUserPassword + "' for field 'etSettingsUserPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etSettingsUserPassword = (android.widget.EditText) view;
    // The id etDeviderEmail fills the field etSettingsUserEmail, and the message names that field
    // rather than the id.
    view = finder.findById(source, R.id.etDeviderEmail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etDeviderEmail + "' for field 'etSettingsUserEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etSettingsUserEmail = (android.widget.EditText) view;
    view = finder.findById(source, R.id.etSettingsUserBirthDay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etSettingsUserBirthDay + "' for field 'etSettingsUserBirthDay' and method 'onClickBirthDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The birth day field is a TextView that acts as a button: clicks open the date picker through
    // onClickBirthDay.
    target.etSettingsUserBirthDay = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged as the handler's argument, and the same
          // pattern repeats for the three buttons below.
          target.onClickBirthDay(p0);
        }
      });
    view = finder.findById(source, R.id.spinnerSettingsUserGender);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.spinnerSettingsUserGender + "' for field 'spinnerSettingsUserGender' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.spinnerSettingsUserGender = (android.widget.Spinner) view;
    view = finder.findById(source, R.id.btnSettingsUserRemove);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnSettingsUserRemove + "' for field 'btnSettingsUserRemove' and method 'onClickRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSettingsUserRemove = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickRemove(p0);
        }
      });
    view = finder.findById(source, R.id.btnSettingsUserPasswordChange);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnSettingsUserPasswordChange + "' for field 'btnSettingsUserPasswordChange' and method 'onClickPasswordChange' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSettingsUserPasswordChange = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickPasswordChange(p0);
        }
      });
    view = finder.findById(source, R.id.btnSettingsUserEmailsAdd);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnSettingsUserEmailsAdd + "' for field 'btnSettingsUserEmailsAdd' and method 'onClickEmailsAdd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSettingsUserEmailsAdd = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickEmailsAdd(p0);
        }
      });
    // The three email rows are kept as plain View with no cast, since the fragment only toggles
    // their visibility and wraps them in holders.
    view = finder.findById(source, R.id.vgEmail1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vgEmail1 + "' for field 'vgEmail1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vgEmail1 = view;
    view = finder.findById(source, R.id.vgEmail2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vgEmail2 + "' for field 'vgEmail2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vgEmail2 = view;
    view = finder.findById(source, R.id.vgEmail3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vgEmail3 + "' for field 'vgEmail3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vgEmail3 = view;
    view = finder.findById(source, R.id.vgSettingsUserNameError);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vgSettingsUserNameError + "' for field 'vgSettingsUserNameError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vgSettingsUserNameError = view;
    // As with the email field, the id vgDeviderEmailError fills a field with a different name,
    // vgSettingsUserEmailError.
    view = finder.findById(source, R.id.vgDeviderEmailError);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vgDeviderEmailError + "' for field 'vgSettingsUserEmailError' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vgSettingsUserEmailError = view;
  }

  /**
   * Drops the fragment's references to the views so they can be released. It never touches
   * listeners, so a view kept elsewhere would still call back into target.
   */
  public static void reset(com.selrolia.all.ui.fragments.UserEditFragment target) {
    target.scrollSettingsUser = null;
    target.etSettingsUserName = null;
    target.etSettingsUserPassword = null;
    target.etSettingsUserEmail = null;
    target.etSettingsUserBirthDay = null;
    target.spinnerSettingsUserGender = null;
    target.btnSettingsUserRemove = null;
    target.btnSettingsUserPasswordChange = null;
    target.btnSettingsUserEmailsAdd = null;
    target.vgEmail1 = null;
    target.vgEmail2 = null;
    target.vgEmail3 = null;
    target.vgSettingsUserNameError = null;
    target.vgSettingsUserEmailError = null;
  }
}
