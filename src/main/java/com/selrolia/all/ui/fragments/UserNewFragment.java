/*
 * Collects a new user's name, email, birthday and gender, checks them, and saves the record as the
 * active user. onCreateView clears the active user and leaves Next disabled with the agreement box
 * unchecked; onActivityCreated picks the title, creates an empty UserRecord and fills the gender
 * spinner. createNewUser and onClickBirthDay both use that record, so they depend on
 * onActivityCreated having run.
 */
package com.selrolia.all.ui.fragments;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.NoOpClickListener;
import com.selrolia.all.db.organ.UserContract;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.mail.Mailer;
import com.selrolia.all.ui.fragments.utils.DatePickerFragment;
import com.selrolia.plus.R;

public class UserNewFragment extends BaseSelroliaFragment {

	/**
	 * Created in onActivityCreated; the birthday picker reads its birth date and createNewUser
	 * fills and saves it.
	 */
	UserRecord newUser;
	@InjectView(R.id.tvNewUserTitle) TextView tvNewUserTitle;
	@InjectView(R.id.etNewUserFullName) EditText etNewUserFullName;
	@InjectView(R.id.etNewUserEmail) EditText etNewUserEmail;
	@InjectView(R.id.etNewUserBirthDay) TextView etNewUserBirthDay;
	@InjectView(R.id.spinnerNewUserGender) Spinner spinnerNewUserGender;
	@InjectView(R.id.cbAgree) CheckBox cbAgree;
	private String fullName;
	private String email;
	@InjectView(R.id.txtAgreeLink) TextView txtAgreeLink;

	public UserNewFragment() {
	}

	// Shows the user agreement text in a dialog.
	void showAgreementDialog() {
		new AlertDialog.Builder(getActivity())
				.setMessage(Html.fromHtml(getString(R.string.newuser_argeement)))
				.setPositiveButton("OK", new NoOpClickListener()).create().show();
	}

	/**
	 * Checks run in order and only the first failure shows a toast: empty name, a name already
	 * held by a user id above zero, empty birthday text, then an email that Mailer.validateEmail
	 * rejects. For example, input "  Ann  " is trimmed to "Ann", and if "Ann" exists the
	 * name-exists toast shows and nothing is saved.
	 */
	@OnClick(R.id.btnNewNext)
	public void createNewUser(View v) {
		fullName = etNewUserFullName.getText().toString().trim();
		email = etNewUserEmail.getText().toString().trim();
		boolean ok = false;
		if (fullName.isEmpty()) {
			MonthNavigator.showToast(mainActivity, R.string.msg_new_user_name_empty);
		} else {
			if (UserContract.findIdByName(fullName) > 0) {
				MonthNavigator.showToast(mainActivity, R.string.msg_new_user_name_exists);
			} else {
				if (TextUtils.isEmpty(etNewUserBirthDay.getText())) {
					MonthNavigator.showToast(mainActivity, R.string.msg_new_user_birthday_need);
				} else {
					// A blank email is accepted and stored as null under the ml key.
					if (email.isEmpty()) {
						email = null;
						ok = true;
					} else {
						// validateEmail's return value replaces the typed text, and null from it
						// means the email was rejected.
						email = Mailer.validateEmail(email);
						if (email == null) {
							MonthNavigator.showToast(mainActivity, R.string.msg_new_user_email_not_valid);
						} else {
							ok = true;
						}
					}
				}
			}
		}
		if (ok) {

			newUser.setName(fullName);
			newUser.put("ml", email);
			// Gender is the spinner's position, so the order of the gender array fixes the stored
			// codes.
			newUser.setGender(spinnerNewUserGender.getSelectedItemPosition());
			newUser.save();
			SelroliaApp.getInstance()
					.setActiveUser(newUser);
			mainActivity.showFragmentOnUiThread(null);
		}
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first-user title is chosen only when no users are stored yet.
		tvNewUserTitle.setText(UserContract.count() == 0 ? R.string.title_new_user_1 : R.string.title_new_user_2);

		newUser = new UserRecord();
		String[] valueSet = getResources().getStringArray(R.array.gender);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item_selected, android.R.id.text1, valueSet);
		adapter.setDropDownViewResource(R.layout.layout_spinner_item);
		spinnerNewUserGender.setAdapter(adapter);
	}

	@OnClick(R.id.vgNewUserBirthDay) public void onClickBirthDay(View v) {
		// The picker opens at newUser's current birth date.
		DatePickerFragment dialog = DatePickerFragment.newInstance(this.newUser.getBirthDate());
		dialog.setDateSetListener(new BirthDateSetListener(this));
		dialog.show(getFragmentManager().beginTransaction(), "dialog_birthDay");
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_user_new, container, false);
		ButterKnife.inject(this, v);
		// Creating a user starts with no active user; createNewUser sets one again on success.
		SelroliaApp.getInstance().setActiveUser(null);
		txtAgreeLink.setPaintFlags(txtAgreeLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		txtAgreeLink.setOnClickListener(new AgreementLinkClickListener(this));
		View view = v.findViewById(R.id.btnNewNext);
		// Next starts disabled and the box unchecked; the checkbox listener receives this button
		// along with the fragment.
		view.setEnabled(false);
		cbAgree.setChecked(false);
		cbAgree.setOnCheckedChangeListener(new CheckedEnableListener(this, view));
		return v;
	}
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
