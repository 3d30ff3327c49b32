/*
 * Screen for editing the current user's email list. onCreateView binds the views and creates the
 * adapter and the emails list. onActivityCreated runs afterwards and copies the user's stored
 * addresses into both in the same order. onClickAdd validates the typed address, rejects
 * duplicates, appends it to both and saves the user. EmailItemDeleteListener removes entries by
 * the same index, so the adapter and emails must stay aligned position by position.
 */
package com.selrolia.all.usb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.mail.Mailer;
import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.plus.R;

import java.util.ArrayList;

public class SettingsEmailsBlank extends BaseSelroliaFragment {


    @InjectView(R.id.btnUserEmailsAdd) Button btnUserEmailsAdd;
    @InjectView(R.id.listviewfragment) ListView listView;
    @InjectView(R.id.autocomplete) AutoCompleteTextView autoCompleteTextView;

    private EmailAdapter emailAdapter;
    /**
     * Mirrors the adapter's items in the same order, and is what gets written to the user with
     * setMailLists.
     */
    ArrayList emails;
    @OnClick(R.id.btnUserEmailsAdd)
    public void onClickAdd() {

        // Checks run in this order: empty text, then format through Mailer.validateEmail (where
        // null counts as invalid), then duplicates.
        if(TextUtils.isEmpty(autoCompleteTextView.getText())){
            autoCompleteTextView.setError("Cannot be empty");
        } else if (Mailer.validateEmail(autoCompleteTextView.getText().toString())==null) {
            autoCompleteTextView.setError("Invalid email");
        } else {
            String src = autoCompleteTextView.getText().toString();
            for (int i = 0; i < emailAdapter.getCount(); i++) {
                if(src.equals(emailAdapter.getItem(i)) ) {
                    // Reports that the address was already added; the input, the list and the user
                    // stay unchanged.
                    autoCompleteTextView.setError("Email ранее был добавлен");
                    return;
                }
            }

            // The text is read again before clear, and equals src.
            emailAdapter.add(autoCompleteTextView.getText().toString());
            autoCompleteTextView.getText().clear();

            emails.add(src);
            // The whole list is written and saved each time, not only the new address.
            user.setMailLists((String[]) emails.toArray(new String[0]));
            user.save();

        }
    }
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so emailAdapter and emails exist; an empty array adds nothing.
        final String[] emailArray = user.getMailLists();
        for(int i=0; i<emailArray.length; i++) {
            emailAdapter.add(emailArray[i]);
            emails.add(emailArray[i]);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_emails_blank, container, false);
        ButterKnife.inject(this, view);


        emailAdapter= new EmailAdapter(this, getActivity());
        listView.setAdapter(emailAdapter);

        emails = new ArrayList();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the user's own current list back and saves it when the screen stops.
        user.setMailLists(user.getMailLists());
        user.save();

    }

}
