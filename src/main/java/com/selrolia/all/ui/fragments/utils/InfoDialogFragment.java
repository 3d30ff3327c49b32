/*
 * Shows a frameless, translucent dialog whose optional title and body text come from string
 * resource ids that newInstance stores as arguments. onCreateView inflates and binds the views,
 * and onActivityCreated fills them from the arguments. The dialog closes on its close button or
 * whenever the fragment pauses.
 */
package com.selrolia.all.ui.fragments.utils;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.plus.R;

public class InfoDialogFragment extends DialogFragment {


    @InjectView(R.id.tvInfoTitle)
    TextView tvInfoTitle;

    @InjectView(R.id.tvInfoText)
    TextView tvInfoText;

    /**
     * フラグメント生成
     * @return フラグメント
     */
    public static InfoDialogFragment newInstance(int titleId, int textId) {
        // Both ids are string resources; onActivityCreated reads them back and passes them to
        // setText.
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        // A title id of app_name marks having no separate title in onActivityCreated.
        bundle.putInt("title_id", titleId);
        bundle.putInt("text_id", textId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, as when the plain constructor is used, both views keep the layout's
        // content.
        if (getArguments() != null) {
            // For example, newInstance(R.string.app_name, id) leaves the title's text and
            // visibility as the layout defines them and sets only the body text.
            if (R.string.app_name != getArguments().getInt("title_id")) {
                tvInfoTitle.setText(getArguments().getInt("title_id"));
                tvInfoTitle.setVisibility(View.VISIBLE);
            }

            tvInfoText.setText(getArguments().getInt("text_id"));
        }
    }

    @OnClick(R.id.btnClose)
    public void onClickCloseBtn(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_info, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

}
