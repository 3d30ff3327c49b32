/*
 * List adapter for the language names. Each row is a text view whose click listener carries the
 * row position. LanguageItemClickListener uses that position to read both the name from this
 * adapter and the Locale from fragment.locales.
 */
package com.selrolia.all.usb;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrolia.plus.R;

final class LanguageAdapter extends ArrayAdapter {

    /**
     * Package-visible so that the item click listener can reach the fragment's locales and the
     * activity.
     */
    final EditLanguageFragment fragment;
    final Activity activity;

    public LanguageAdapter(EditLanguageFragment fragment, Activity activity) {
        super(activity, R.layout.layout_item_list_email);
        this.fragment = fragment;
        this.activity = activity;

    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.layout_item_list_language , null, true);

        TextView tv = rowView.findViewById(R.id.tvItemLanguage);
        tv.setText((String)getItem(position));

        tv.setTag(position);
        // The position is fixed when the row is bound and indexes the fragment's parallel locales
        // list.
        tv.setOnClickListener(new LanguageItemClickListener(this, position));

        return rowView;
    }

}
