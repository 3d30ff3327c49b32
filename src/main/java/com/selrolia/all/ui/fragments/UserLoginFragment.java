/*
 * Lets a person pick a stored user, enter a password and log in, or move on to password recovery
 * or user creation. onCreateView clears the app's active user. onViewStateRestored loads all
 * users, registers a USB event receiver and fills the spinner, and onDestroyView unregisters that
 * receiver. The user field holds the profile reloaded from the spinner's current choice, and it
 * becomes the active user when the password is correct. The chosen user's id is kept in shared
 * preferences under lastuserid so it is preselected next time.
 */
package com.selrolia.all.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.db.organ.User;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

import java.util.Arrays;

public class UserLoginFragment extends BaseSelroliaFragment {

	@InjectView(R.id.spinnerLoginUsers)
	Spinner spinnerLoginUsers;
	@InjectView(R.id.etLoginPassword)
	EditText etLoginPassword;
	private User[] users;
	private User[] sortedUsers;
	/**
	 * Created once per fragment, so the same instance is registered in onViewStateRestored and
	 * unregistered in onDestroyView.
	 */
	private final BroadcastReceiver usbReceiver = new UsbEventReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_login, parent, false);
		ButterKnife.inject(this, v);
		SelroliaApp.getInstance().setActiveUser(null);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(usbReceiver);
	}

	/**
	 * Replaces user with the full profile of the spinner's current choice. It returns false when
	 * the list is empty or toProfile returns null, and callers then stop.
	 */
	private boolean reloadSelectedUser() {
		if (sortedUsers != null && sortedUsers.length > 0) {
			UserRecord reloadedUser = ((User)spinnerLoginUsers.getSelectedItem()).toProfile();
			if (reloadedUser == null) {
				Log.w("selrolia", "Could not reload user");
				return false;
			}
			user = reloadedUser;
			return true;
		}
		return false;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		users = UserContract.listAll();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.selrolia.plus.USB_EVENT");
		// Only senders holding the given permission can deliver this action to the receiver.
		getActivity().registerReceiver(usbReceiver, filter, "com.selrolia.plus.permission.USB_EVENT", null);
		populateUsers();
	}

	/**
	 * Sorts a copy, so users keeps its loaded order, and Arrays.sort needs User to be comparable.
	 * The selection goes to user's id if one is set, else to the stored lastuserid, else to index
	 * 0. Example: sorted ids 7, 3, 9 and lastUserId 3 select index 1, while an unknown id leaves
	 * index 0.
	 */
	final void populateUsers() {
		int selected = 0;
		int length = users.length;
		sortedUsers = Arrays.copyOf(users, length);
		Arrays.sort(sortedUsers);
		ArrayAdapter<User> arrayAdapter = new ArrayAdapter<User>(getActivity(), R.layout.layout_spinner_item_selected, android.R.id.text1,
		                                                         sortedUsers);
		arrayAdapter.setDropDownViewResource(R.layout.layout_spinner_item);
		spinnerLoginUsers.setAdapter(arrayAdapter);
		if (length > 0) {
			long lastUserId = user != null ? user.getUserId() : -1;
			if (lastUserId < 0) {
				lastUserId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("lastuserid", -1);
			}
			if (lastUserId >= 0) {
				// The loop has no break, so if several entries share the id, the last one wins.
				for (int i = 0; i < length; i++) {
					if (lastUserId == sortedUsers[i].id) {
						selected = i;
					}
				}
			}
			spinnerLoginUsers.setSelection(selected);
		}
	}

	@OnClick({R.id.btnLoginNext, R.id.btnLoginRemindPassword, R.id.btnLoginNewUser})
	public void onClickBtn(View target) {
		switch (target.getId()) {
			case R.id.btnLoginRemindPassword:
				if (reloadSelectedUser())
					mainActivity.showFragmentOnUiThread(UserPassRemainderFragment.newInstance(user.getUserId()));
				return;
			case R.id.btnLoginNext:
				// unlockCheat gets the selected item's string form and the raw password text. A
				// true result only shows a toast, and the login check below runs either way.
				if (SelroliaApp.getInstance().unlockCheat(String.valueOf(spinnerLoginUsers.getSelectedItem()),
				                                       etLoginPassword.getText().toString()))
					Toast.makeText(getActivity(), "QA is activated", Toast.LENGTH_SHORT).show();
				if (!reloadSelectedUser()) return;
				// The typed password is trimmed before it is compared with the stored one, which
				// is not trimmed.
				if (!user.getPassword().equals(MonthNavigator.toTrimmedString(etLoginPassword.getText()))) {
					MonthNavigator.showToast(mainActivity, R.string.msg_login_password_fail);
					return;
				}
				// commit writes synchronously, so the id is stored before the active user changes.
				PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().
						putLong("lastuserid", user.getUserId()).
						commit();
				// From here on the logged-in user is the app's active user, replacing the null set
				// in onCreateView.
				SelroliaApp.getInstance().setActiveUser(user);
				mainActivity.showFragmentOnUiThread(null);
				return;
			case R.id.btnLoginNewUser:
				SelroliaApp.getInstance().getUsbHelper();
				mainActivity.showFragmentOnUiThread(new UserNewFragment());
		}
	}
}
