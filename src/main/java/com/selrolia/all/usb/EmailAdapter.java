/*
 * List adapter for the user's email addresses; each row shows one address in an edit field beside
 * a delete button. The delete button's listener removes that row's address from both this adapter
 * and the owning fragment's emails list, then saves the user.
 */
package com.selrolia.all.usb;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selrolia.plus.R;

final class EmailAdapter extends ArrayAdapter {

    /**
     * Package-visible so that EmailItemDeleteListener can reach the fragment's emails and user.
     */
    final SettingsEmailsBlank blank;
    private final Activity activity;

    public EmailAdapter(SettingsEmailsBlank blank, Activity activity) {
        super(activity, R.layout.layout_item_list_email);
        this.blank = blank;
        this.activity = activity;

    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated on each call, and convertView is not used.
        View rowView = inflater.inflate(R.layout.layout_item_list_email , null, true);

        EditText tv = rowView.findViewById(R.id.etItemEmail);
        ImageButton ib = rowView.findViewById(R.id.btnItemEmalDelete);

        tv.setText((String)getItem(position));

        ib.setTag(position);
        // The listener captures position when the row is bound and uses it as an index into both
        // the adapter and blank.emails.
        ib.setOnClickListener(new EmailItemDeleteListener(this, position));

        return rowView;

    }
}
