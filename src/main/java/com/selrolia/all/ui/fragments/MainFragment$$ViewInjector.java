/*
 * Binds MainFragment's view fields and icon clicks from whatever source the ButterKnife Finder is
 * given to search. inject looks up each id in turn, casts the result to the field's type and
 * stores it, and it stops at the first required view that is absent. reset clears the same fields.
 * The two info icons are never stored; they only receive click listeners built around the target.
 */
package com.selrolia.all.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.selrolia.plus.R;

public class MainFragment$$ViewInjector
{
	public static void inject(Finder finder, final MainFragment target, Object source)
	{
		// One local is reused for every lookup, and each result is stored before the next findById
		// overwrites it.
		View view;
		view = finder.findById(source, R.id.tvMainFuncStatus);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.tvMainFuncStatus
					+ "' for field 'tvMainFuncStatus' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvMainFuncStatus = (TextView) view;
		view = finder.findById(source, R.id.tvMainFuncStatusValue);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.tvMainFuncStatusValue
					+ "' for field 'tvMainFuncStatusValue' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.tvMainFuncStatusValue = (TextView) view;
		// etMainComment is optional, so it has no null check. A layout without it leaves the field
		// null, and MainFragment tests for that before each use.
		view = finder.findById(source, R.id.etMainComment);
		target.etMainComment = (TextView) view;
		view = finder.findById(source, R.id.vgOrgansMan);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.vgOrgansMan
					+ "' for field 'vgOrgansMan' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vgOrgansMan = view;
		view = finder.findById(source, R.id.vgOrgansWoman);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.vgOrgansWoman
					+ "' for field 'vgOrgansWoman' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.vgOrgansWoman = view;
		view = finder.findById(source, R.id.icHuman);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.icHuman
					+ "' for method 'onClickInfoIcons' was not found. If this view is optional add '@Optional' annotation.");
		}
		// Both icon listeners wrap the target. The message names onClickInfoIcons because that
		// method, not a field, depends on these views.
		view.setOnClickListener(new HumanIconClickListener(target));
		view = finder.findById(source, R.id.icEnergy);
		if(view == null)
		{
			throw new IllegalStateException("Required view with id '"
					+ R.id.icEnergy
					+ "' for method 'onClickInfoIcons' was not found. If this view is optional add '@Optional' annotation.");
		}
		view.setOnClickListener(new EnergyIconClickListener(target));
	}

	/**
	 * Only the five fields set by inject are nulled. The listeners on icHuman and icEnergy stay
	 * attached to those views.
	 */
	public static void reset(MainFragment target)
	{
		target.tvMainFuncStatus = null;
		target.tvMainFuncStatusValue = null;
		target.etMainComment = null;
		target.vgOrgansMan = null;
		target.vgOrgansWoman = null;
	}
}
