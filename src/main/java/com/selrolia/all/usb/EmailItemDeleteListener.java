/*
 * Deletes one email when the delete button on its row is pressed, then saves the shortened list on
 * the user.
 */
package com.selrolia.all.usb;

import android.view.View;

final class EmailItemDeleteListener implements android.view.View.OnClickListener {

    private EmailAdapter adapter;
    private int position;

    EmailItemDeleteListener(EmailAdapter emailAdapter, int position) {
        this.adapter = emailAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Removes by value from the adapter but by index from emails. Both hold the same addresses
        // in the same order, e.g. with [a, b, c] and position 1, b is dropped from both and [a, c]
        // is saved.
        adapter.remove(adapter.getItem(position));
        adapter.notifyDataSetChanged();
        // position is an int, so this is ArrayList.remove(int), the index overload.
        adapter.blank.emails.remove(position);
        adapter.blank.user.setMailLists((String[]) adapter.blank.emails.toArray(new String[0]));
        adapter.blank.user.save();

    }
}
