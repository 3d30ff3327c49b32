/*
 * Fragment that inflates the help layout as an ExpandableListView and fills it from a
 * HelpListAdapter.
 */
package com.selrolia.all.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.selrolia.plus.R;

/**
 * Help screen: the help groups in an expandable list. It needs no active user.
 */
public class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment system adds the returned view to
        // the container itself. The cast expects the layout's root to be an ExpandableListView.
        ExpandableListView list = (ExpandableListView) inflater.inflate(R.layout.fragment_help, container, false);
        list.setAdapter(new HelpListAdapter(this, getActivity()));
        return list;
    }
}
