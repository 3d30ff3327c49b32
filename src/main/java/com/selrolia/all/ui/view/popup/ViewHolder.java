/*
 * Holds the label of one grid item so OptionAdapter can reuse it without looking it up again.
 */
package com.selrolia.all.ui.view.popup;

import android.widget.TextView;

final class ViewHolder {
    TextView label;
}
