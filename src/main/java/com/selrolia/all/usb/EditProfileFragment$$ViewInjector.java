/*
 * Binds the profile screen's remove button, name field and birthday field onto EditProfileFragment
 * and wires the remove and birthday click listeners. Each lookup throws IllegalStateException when
 * its id is missing, so inject stops at the first missing view and leaves the earlier fields
 * assigned. reset clears the three fields, and the listeners stay on their views.
 */
package com.selrolia.all.usb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class EditProfileFragment$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.usb.EditProfileFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btnSettingsUserRemove);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btnSettingsUserRemove + "' for field 'btnSettingsUserRemove' and method 'onClickRemove' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSettingsUserRemove = (Button) view;
    // Clicks reach onClickRemove, which only asks for confirmation; deletion waits for the dialog.
    view.setOnClickListener(new RemoveButtonClickListener(target));
    view = finder.findById(source, R.id.etSettingsUserName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etSettingsUserName + "' for field 'etSettingsUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etSettingsUserName = (EditText) view;
    view = finder.findById(source, R.id.etSettingsUserBirthDay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.etSettingsUserBirthDay + "' for field 'etSettingsUserBirthDay' and method 'onClickBirthDay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.etSettingsUserBirthDay = (TextView) view;
    // Tapping the birthday text opens the date picker through onClickBirthDay.
    view.setOnClickListener(new BirthDayButtonClickListener(target));
  }

  public static void reset(EditProfileFragment target) {
    // Called when the view is torn down so the fragment holds no stale views.
    target.btnSettingsUserRemove = null;
    target.etSettingsUserName = null;
    target.etSettingsUserBirthDay = null;
  }
}
