/*
 * Click handler that deletes the adapter's item at the position captured when the listener was
 * made, then asks the list to redraw.
 */
package com.selrolia.all.ui;

import android.view.View;

final class EmailDeleteListener implements View.OnClickListener {
    private EmailListAdapter adapter;
    private int position;

    EmailDeleteListener(EmailListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.remove(adapter.getItem(position));
        adapter.notifyDataSetChanged();
    }
}
