/*
 * Binds the settings menu's alarms, profile and email entries onto NewUserEditFragment. It gives
 * each of the four entries, including language, a click listener that calls the matching fragment
 * method. Each lookup throws IllegalStateException if its id is missing, so inject stops at the
 * first missing view. reset nulls the three fields; the language entry has no field, so nothing is
 * cleared for it.
 */
package com.selrolia.all.usb;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class NewUserEditFragment$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.usb.NewUserEditFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.editalarms);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.editalarms + "' for field 'editalarms' and method 'onClickAlarms' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editalarms = (TextView) view;
    // Clicks reach onClickAlarms, which swaps the alarms screen into the child container.
    view.setOnClickListener(new AlarmsButtonClickListener(target));
    view = finder.findById(source, R.id.editprofile);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.editprofile + "' for field 'editprofile' and method 'onClickProfile' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editprofile = (TextView) view;
    view.setOnClickListener(new ProfileButtonClickListener(target));
    view = finder.findById(source, R.id.editemail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.editemail + "' for field 'editemails' and method 'onClickmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.editemails = (TextView) view;
    view.setOnClickListener(new EmailButtonClickListener(target));
    // The language view only receives a listener; it is not stored on the fragment.
    view = finder.findById(source, R.id.editlang);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.editlang + "' for method 'onClickLanguage' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Clicks reach onClickLanguage, which opens EditLanguageFragment in the child container.
    view.setOnClickListener(new LanguageButtonClickListener(target));
  }

  public static void reset(NewUserEditFragment target) {
    target.editalarms = null;
    target.editprofile = null;
    target.editemails = null;
  }
}
