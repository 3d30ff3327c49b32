/*
 * Holds one email row in UserEditFragment. It fills its input from a stored string and tracks
 * whether that address counted as valid. When its delete button is tapped, it hides itself and
 * clears its slot in the fragment's emailFields. The text-watcher callbacks are empty, so editing
 * does not change the valid flag; only the constructor and onCheckedChanged set it.
 */
package com.selrolia.all.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.mail.Mailer;
import com.selrolia.plus.R;

final class EmailItemHolder implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private UserEditFragment fragment;

    private View itemView;

    private ImageButton deleteButton;

    /**
     * This field is package-visible so the fragment can read the entered address.
     */
    EditText emailInput;

    /**
     * The flag is false for "!"-prefixed or invalid addresses at construction, and after any
     * checked change.
     */
    private boolean valid;


    EmailItemHolder(UserEditFragment fragment, View view, String email) {

        this.fragment = fragment;

        this.itemView = view;

        this.emailInput = this.itemView.findViewById(R.id.etItemEmail);

        this.deleteButton = this.itemView.findViewById(R.id.btnItemEmalDelete);

        boolean valid = true;

        if (email.startsWith("!")) {

            valid = false;
            email = email.substring(1);
        } else {

            // Otherwise validity comes from Mailer.validateEmail, which signals failure by
            // returning null.
            if (Mailer.validateEmail(email) == null) {

                valid = false;
            }
        }

        this.valid = valid;

        this.emailInput.setText(email);
        // The watcher is added after setText, so the initial fill does not reach its callbacks.
        this.emailInput.addTextChangedListener(this);

        this.deleteButton.setOnClickListener(this);

        this.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence string, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {


    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        // forget about validation
        this.valid = false;

        // Only checking triggers validation and the toast; unchecking just clears the flag.
        if (checked) {

            // check if valid
            String email = this.emailInput.getText().toString();
            if (Mailer.validateEmail(email) == null) {

                MonthNavigator.showToast(this.fragment.mainActivity, R.string.msg_settings_user_email_not_valid);
            }
        }
    }

    /**
     * Removing the row leaves a null hole in emailFields, so the other holders keep their indexes.
     */
    @Override
    public void onClick(View view) {

        // hide layout
        this.itemView.setVisibility(View.GONE);

        // find email number
        int max = this.fragment.emailFields == null ? 0 : this.fragment.emailFields.length;

        // The search stops at the first slot holding this same object. If there is no match, the
        // array is left unchanged.
        for (int i = 0; i < max; i++) {

            // search this holder
            if (this.fragment.emailFields[i] == this) {

                // erase
                this.fragment.emailFields[i] = null;

                break;
            }
        }

        // enable add button
        this.fragment.btnSettingsUserEmailsAdd.setVisibility(View.VISIBLE);
    }
}
