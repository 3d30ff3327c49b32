/*
 * Array adapter that shows each email string as an editable row with a delete button. getView
 * inflates a new row on every call, fills the text from getItem, and attaches an
 * EmailDeleteListener bound to that row's position, which removes the item from this same adapter.
 * Each time a row is rendered, its item is also appended to the emails collection of the EmailList
 * passed in.
 */
package com.selrolia.all.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selrolia.plus.R;

final class EmailListAdapter extends ArrayAdapter {
    private EmailList emailList;
    private final Activity activity;

    public EmailListAdapter(EmailList list, Activity activity) {
        super(activity, R.layout.layout_item_list_email);
        this.emailList = list;
        this.activity = activity;
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = activity.getLayoutInflater().inflate(R.layout.layout_item_list_email, null, true);
        EditText etItem = v.findViewById(R.id.etItemEmail);
        ImageButton ibItem = v.findViewById(R.id.btnItemEmalDelete);
        emailList.emails.add(getItem(position));
        etItem.setText((CharSequence) getItem(position));
        ibItem.setTag(position);
        ibItem.setOnClickListener(new EmailDeleteListener(this, position));
        return v;
    }
}
