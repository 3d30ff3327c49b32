/*
 * Binds JournalFragment's annotated fields and click handlers to the views of a layout;
 * ButterKnife.inject, called in JournalFragment.onCreateView, leads here. inject looks each id up
 * through the given finder and source, casts the view to the field's type, and throws
 * IllegalStateException when a required view is absent. reset sets the same fields back to null.
 */
package com.selrolia.all.ui.fragments.items;

import android.view.View;

import com.selrolia.plus.R;

public class JournalFragment$$ViewInjector {
	/**
	 * Field lookups run first and the four click bindings after them. A missing required id stops
	 * injection partway, leaving the earlier fields already set.
	 */
	public static void inject(butterknife.ButterKnife.Finder finder, final com.selrolia.all.ui.fragments.items.JournalFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.tvMainFuncStatus);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099942' for field 'tvMainFuncStatus' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvMainFuncStatus = (android.widget.TextView) view;
		view = finder.findById(source, R.id.tvMainFuncStatusValue);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099943' for field 'tvMainFuncStatusValue' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvMainFuncStatusValue = (android.widget.TextView) view;
		// etMainComment is the one optional view: it has no null check, so the field is left null
		// when the layout lacks it.
		view = finder.findById(source, R.id.etMainComment);
		target.etMainComment = (android.widget.EditText) view;
		view = finder.findById(source, R.id.tvJournalMeasureFullDate);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099896' for field 'tvJournalMeasureFullDate' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvJournalMeasureFullDate = (android.widget.TextView) view;
		view = finder.findById(source, R.id.customCalendarJournal);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099717' for field 'customCalendarJournal' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.customCalendarJournal = (com.elvidex.custom.calendar.CustomCalendar) view;
		view = finder.findById(source, R.id.customBtCalendar);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099716' for field 'customBtCalendar' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.customBtCalendar = (android.view.ViewGroup) view;
		view = finder.findById(source, R.id.vgOrgansMan);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099982' for field 'vgOrgansMan' was not found. If this view is optional add '@Optional' annotation.");
		}
		// Both organ groups are held as plain Views, since JournalFragment only changes their
		// visibility.
		target.vgOrgansMan = view;
		view = finder.findById(source, R.id.vgOrgansWoman);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099983' for field 'vgOrgansWoman' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vgOrgansWoman = view;
		view = finder.findById(source, R.id.btnJornalPrevMeasure);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099672' for method 'onClickBtnPrefOrNext' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The previous and next buttons share one handler, which tells them apart by view id.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View clicked
				) {
					target.onClickBtnPrefOrNext(clicked);
				}
			}
		);
		view = finder.findById(source, R.id.btnJornalNextMeasure);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099671' for method 'onClickBtnPrefOrNext' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View clicked
				) {
					target.onClickBtnPrefOrNext(clicked);
				}
			}
		);
		view = finder.findById(source, R.id.icHuman);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099751' for method 'onClickInfoIcons' was not found. If this view is optional add '@Optional' annotation.");
		}
		// Both info icons forward to onClickInfoIcons, which also switches on the clicked view's
		// id.
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View clicked
				) {
					target.onClickInfoIcons(clicked);
				}
			}
		);
		view = finder.findById(source, R.id.icEnergy);
		if (view == null) {
			throw new java.lang.IllegalStateException("Required view with id '2131099750' for method 'onClickInfoIcons' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(
			new android.view.View.OnClickListener() {
				@Override public void onClick(
					android.view.View clicked
				) {
					target.onClickInfoIcons(clicked);
				}
			}
		);
	}

	/**
	 * Clears only the eight view fields; the click listeners set in inject stay on their views.
	 */
	public static void reset(com.selrolia.all.ui.fragments.items.JournalFragment target) {
		target.tvMainFuncStatus = null;
		target.tvMainFuncStatusValue = null;
		target.etMainComment = null;
		target.tvJournalMeasureFullDate = null;
		target.customCalendarJournal = null;
		target.customBtCalendar = null;
		target.vgOrgansMan = null;
		target.vgOrgansWoman = null;
	}
}
