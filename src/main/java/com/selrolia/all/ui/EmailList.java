/*
 * Fragment that lets the user build a list of recipient addresses and then sends mail through
 * Mailer to either a group entry or a collection of ids. onCreateView inflates and injects the
 * views, seeds suggestions and the emails set from the arguments, and reads the send target.
 * onClickAdd validates typed input into the list adapter, and onClickSend hands the set to
 * EmailSelection before sending.
 */
package com.selrolia.all.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.db.organ.Entry;
import com.selrolia.all.mail.Mailer;
import com.selrolia.all.ui.fragments.BaseSelroliaFragment;
import com.selrolia.plus.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmailList extends BaseSelroliaFragment {

    @InjectView(R.id.btnUserEmailsAdd)
    Button btnUserEmailsAdd;

    @InjectView(R.id.listview)
    ListView listView;

    @InjectView(R.id.autocomplete)
    AutoCompleteTextView autoCompleteTextView;

    @InjectView(R.id.sendmail)
    Button sendEmail;

    private EmailListAdapter adapter;
    private Collection ids;
    private Entry group;
    Set emails;

    /**
     * Bound to the add button by this exact name, as onClickSend below is to the send button;
     * renaming either breaks the injector call.
     */
    @OnClick(R.id.btnUserEmailsAdd)
    public void onClickAdd(){
        // Checks run in the order empty, malformed, duplicate, and each failure sets an error on
        // the field and returns without adding.
        if (TextUtils.isEmpty(autoCompleteTextView.getText())) {
            autoCompleteTextView.setError("Поле не может быть пустым");
            return;
        }
        if (Mailer.validateEmail(autoCompleteTextView.getText().toString()) == null){
            autoCompleteTextView.setError("Некорректный email");
            return;
        }

        String addedEmail = autoCompleteTextView.getText().toString();
        for(int i=0;i<adapter.getCount();i++) {
            if (addedEmail.equals(adapter.getItem(i))) {
                autoCompleteTextView.setError("Email ранее был добавлен");
                return;
            }

        }

        adapter.add(addedEmail);
        autoCompleteTextView.getText().clear();
    }

    @OnClick(R.id.sendmail)
    public void onClickSend(){
        // Copies the emails set, filled from the emailList argument, into a String array for
        // EmailSelection.
        EmailSelection.setEmails((String[]) emails.toArray(new String[0]));
        EmailSelection.clear();
        // group takes precedence over ids when both are present, and with neither set no Mailer is
        // created.
        if(group!=null)
            new Mailer(group).send(getActivity());
        else if(ids!=null)
            new Mailer(ids).send(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_list, container, false);
        ButterKnife.inject(this, view);
        adapter = new EmailListAdapter(this, getActivity());
        // A missing emailList argument gives null, so the set stays empty and the suggestion
        // adapter gets an empty list.
        List<String> item = (List<String>) getArguments().getSerializable("emailList");
        emails = new HashSet();
        if(item!=null)
            emails.addAll(item);
        autoCompleteTextView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_text_view, item != null ? item : new ArrayList<String>()));
        listView.setAdapter(adapter);
        ids = (Collection) getArguments().getSerializable("idsList");

        // If htresult is absent, result is null and getEntry throws NullPointerException, which is
        // caught so that group stays null.
        EntryHolder result = (EntryHolder) getArguments().getSerializable("htresult");
        try {
            if(result.getEntry() != null)
                group = result.getEntry();
        }catch(NullPointerException ex){
            group = null;
        }
        return view;
    }

}
