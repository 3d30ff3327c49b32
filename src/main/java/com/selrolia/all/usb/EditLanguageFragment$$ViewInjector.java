/*
 * Binds the language list for EditLanguageFragment: inject looks up listviewfragment in the source
 * and assigns it to listView, throwing IllegalStateException if the view is missing. reset clears
 * the field again.
 */
package com.selrolia.all.usb;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class EditLanguageFragment$$ViewInjector {
  public static void inject(Finder finder, final com.selrolia.all.usb.EditLanguageFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.listviewfragment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.listviewfragment + "' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (ListView) view;
  }

  public static void reset(EditLanguageFragment target) {
    target.listView = null;
  }
}
