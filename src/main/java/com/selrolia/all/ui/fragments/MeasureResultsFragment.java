/*
 * Shows measurement results as three tabs in a child frame and routes right-menu actions to the
 * open tab. onActivityCreated opens tab 1 and registers this fragment for right-menu actions; tab
 * buttons then map to ids 1 to 3, and mail and delete go to the current tab.
 */
package com.selrolia.all.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrolia.all.ui.fragments.items.CompareFragment;
import com.selrolia.all.ui.fragments.items.GraphFragment;
import com.selrolia.all.ui.fragments.items.JournalFragment;
import com.selrolia.plus.R;

public final class MeasureResultsFragment extends BaseSelroliaFragment {

	/**
	 * -1 means no tab has been opened yet, so the first selectTab call always builds one.
	 */
	private int currentTabId = -1;
	private MeasureTabCallback currentTab;

	public MeasureResultsFragment() {
	}

	private boolean selectTab(int tabId) {
		// Asking for the tab already open does nothing and returns false, so tapping the graph tab
		// twice commits only one replace.
		if (currentTabId != tabId || currentTab == null) {
			Fragment f;
			int menu;
			switch (tabId) {
				case 1:
					f = new GraphFragment();
					menu = 43;
					break;
				case 2:
					f = JournalFragment.newInstance();
					menu = 46;
					break;
				case 3:
					f = new CompareFragment();
					menu = 58;
					break;
				default:
					throw new IllegalArgumentException("newtab=" + tabId);
			}
			this.currentTabId = tabId;
			// Every tab fragment built above must implement MeasureTabCallback, or this cast
			// fails.
			currentTab = ((MeasureTabCallback) f);
			getChildFragmentManager().beginTransaction().replace(R.id.measureContentFrame, f).commit();
			// Passes the new tab's mask value to the main activity once the replace has been
			// queued.
			mainActivity.setTabMask(menu);
			return true;
		} else
			return false;
	}

	@Override public final void onMeasureItemAction(int id) {
		switch (id) {
			case R.id.btnRightMenuMail:
			case R.id.btnRightMenuDel:
				currentTab.onMeasureItemAction(id);
				break;
			case R.id.btnTabGraph:
			case R.id.btnTabJournal:
			case R.id.btnTabData:
				int tabId = 0;
				switch (id) {
					case R.id.btnTabGraph:
						tabId = 1;
						break;
					case R.id.btnTabJournal:
						tabId = 2;
						break;
					case R.id.btnTabData:
						tabId = 3;
						break;
				}
				selectTab(tabId);
		}
	}

	@Override public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		selectTab(1);
		mainActivity.setRightMenuFragment(this);
	}

	@Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mesuare_results, container, false);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}
}
