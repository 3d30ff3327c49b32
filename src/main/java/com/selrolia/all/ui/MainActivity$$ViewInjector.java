/*
 * Looks up every view that MainActivity's injected fields expect, stores each in its field, and
 * gives each clickable one a new listener object that holds the activity. inject works in a fixed
 * order and throws IllegalStateException at the first id the Finder cannot resolve. Fields bound
 * before that point stay set, and later ones are left untouched. reset nulls the same seventeen
 * fields that inject assigns, so the two methods and MainActivity's @InjectView fields must be
 * changed together.
 */
package com.selrolia.all.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrolia.plus.R;

/**
 * Binds MainActivity views by id and attaches a separate listener object to each clickable
 * view.
 */
public class MainActivity$$ViewInjector {
  /**
   * The target fields are package-private, so this class has to stay in MainActivity's package.
   * source is handed to the Finder unchanged, and the Finder decides how to search it.
   */
  public static void inject(final ButterKnife.Finder finder, final com.selrolia.all.ui.MainActivity target, Object source) {
    // One local is reused for every lookup, so each block must finish using the view before the
    // next findById overwrites it.
    View view;
    view = finder.findById(source, R.id.imBtnScreenMain);
    // A missing required view aborts the whole binding. There is no optional path here, so every
    // id must exist in the layout being injected.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099755' for field 'imBtnScreenMain' and method 'onClickMainMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imBtnScreenMain = view;
    // Each button gets its own listener instance built with target. Listeners are never shared, so
    // one button's listener can be replaced without touching the others.
    view.setOnClickListener(
      new MainMenuMainListener(
        target));
    view = finder.findById(source, R.id.imBtnScreenResults);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099756' for field 'imBtnScreenResults' and method 'onClickMainMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imBtnScreenResults = view;
    view.setOnClickListener(
      new MainMenuResultsListener(
        target));
    // The layout id is imBtnScreenUsersEdit, but the field it fills is imBtnScreenUserEdit.
    // Renaming either one needs a matching change here.
    view = finder.findById(source, R.id.imBtnScreenUsersEdit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099759' for field 'imBtnScreenUserEdit' and method 'onClickMainMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imBtnScreenUserEdit = view;
    view.setOnClickListener(
      new MainMenuUserEditListener(
        target));
    view = finder.findById(source, R.id.imBtnScreenHelp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099754' for field 'imBtnScreenHelp' and method 'onClickMainMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imBtnScreenHelp = view;
    view.setOnClickListener(
      new MainMenuHelpListener(
        target));
    view = finder.findById(source, R.id.imBtnScreenUsers);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099758' for field 'imBtnScreenUsers' and method 'onClickMainMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imBtnScreenUsers = view;
    view.setOnClickListener(
      new MainMenuUsersListener(
        target));
    view = finder.findById(source, R.id.imBtnScreenRunMeasure);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099757' for field 'imBtnScreenRunMeasure' and method 'onClickMainMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is the only menu button cast to ImageView, because its field type is ImageView. A view
    // of another type throws ClassCastException here, after the earlier fields were already
    // assigned.
    target.imBtnScreenRunMeasure = (ImageView) view;
    view.setOnClickListener(
      new MainMenuRunMeasureListener(
        target));
    // From here through iconHTestTimer the views are only stored and get no click listener.
    view = finder.findById(source, R.id.blockMainUserInfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099656' for field 'blockMainUserInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.blockMainUserInfo = view;
    view = finder.findById(source, R.id.tvMainUserName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099957' for field 'tvMainUserName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // These casts tie the layout to TextView types; MainActivity later calls setText on these
    // fields.
    target.tvMainUserName = (TextView) view;
    view = finder.findById(source, R.id.tvMainUserInfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099956' for field 'tvMainUserInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMainUserInfo = (TextView) view;
    view = finder.findById(source, R.id.textHTestTimer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099846' for field 'textHTestTimer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.textHTestTimer = (TextView) view;
    view = finder.findById(source, R.id.iconHTestTimer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099753' for field 'iconHTestTimer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.iconHTestTimer = view;
    view = finder.findById(source, R.id.loRightMenu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099791' for field 'loRightMenu' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loRightMenu = view;
    // The five right-menu views are bound in the same order that MainActivity.setTabMask later
    // reads them into its bit-pair array.
    view = finder.findById(source, R.id.btnTabGraph);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099697' for field 'btnTabGraph' and method 'onClickRightMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnTabGraph = view;
    view.setOnClickListener(
      new RightMenuGraphListener(
        target));
    view = finder.findById(source, R.id.btnTabJournal);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099698' for field 'btnTabJournal' and method 'onClickRightMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnTabJournal = view;
    view.setOnClickListener(
      new RightMenuJournalListener(
        target));
    view = finder.findById(source, R.id.btnTabData);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099696' for field 'btnTabData' and method 'onClickRightMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnTabData = view;
    view.setOnClickListener(
      new RightMenuDataListener(
        target));
    view = finder.findById(source, R.id.btnRightMenuMail);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099688' for field 'btnRightMenuMail' and method 'onClickRightMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnRightMenuMail = view;
    view.setOnClickListener(
      new RightMenuMailListener(
        target));
    view = finder.findById(source, R.id.btnRightMenuDel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131099687' for field 'btnRightMenuDel' and method 'onClickRightMenuBtn' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnRightMenuDel = view;
    view.setOnClickListener(
      new RightMenuDelListener(
        target));
  }

  /**
   * Drops every view reference inject set, so the activity no longer holds the views. After this,
   * any MainActivity method that dereferences these fields without a null check throws
   * NullPointerException.
   */
  public static void reset(com.selrolia.all.ui.MainActivity target) {
    target.imBtnScreenMain = null;
    target.imBtnScreenResults = null;
    target.imBtnScreenUserEdit = null;
    target.imBtnScreenHelp = null;
    target.imBtnScreenUsers = null;
    target.imBtnScreenRunMeasure = null;
    target.blockMainUserInfo = null;
    target.tvMainUserName = null;
    target.tvMainUserInfo = null;
    target.textHTestTimer = null;
    target.iconHTestTimer = null;
    target.loRightMenu = null;
    target.btnTabGraph = null;
    target.btnTabJournal = null;
    target.btnTabData = null;
    target.btnRightMenuMail = null;
    target.btnRightMenuDel = null;
  }
}
