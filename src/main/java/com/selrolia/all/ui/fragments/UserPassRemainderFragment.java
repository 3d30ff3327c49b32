package com.selrolia.all.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.mail.Mailer;
import com.selrolia.plus.R;

/**
 * Screen that sends a password reminder by mail for the user whose id is passed in the arguments.
 */
public class UserPassRemainderFragment extends BaseSelroliaFragment {

	/**
	 * This is the argument key that newInstance writes and onActivityCreated reads.
	 */
	private static final String ARG_USER_ID = "arg_human_id";

	public UserPassRemainderFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param humanId
	 * 		Id human for selected user.
	 *
	 * @return A new instance of fragment UserPassRemainderFragment.
	 */
	public static UserPassRemainderFragment newInstance(long humanId) {
		// The id travels in the arguments Bundle so it survives the fragment being recreated.
		UserPassRemainderFragment fragment = new UserPassRemainderFragment();
		Bundle args = new Bundle();
		args.putLong(ARG_USER_ID, humanId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		// The active user is cleared before anything else, so no user stays active on this screen.
		SelroliaApp.getInstance()
				.setActiveUser(null);
		super.onActivityCreated(savedInstanceState);
		user = new UserRecord();
		// A missing argument reads as 0. If loading fails, user is set to null.
		if (!user.load(getArguments().getLong(ARG_USER_ID))) {
			user = null;
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_pass_remainder, container, false);
		ButterKnife.inject(this, v);
		return v;
	}

	@OnClick(R.id.btnRemPassNext) public void onClickBtn(View v) {
		// With no loaded user, the click does nothing.
		if (user != null) {
			new Mailer(user).send(getActivity());
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
