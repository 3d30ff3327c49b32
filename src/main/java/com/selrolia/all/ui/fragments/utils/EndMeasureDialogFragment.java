/*
 * Shows a frameless, translucent dialog with one OK button whose press is passed to an
 * OnEndMeasureListener. The dialog dismisses itself whenever the fragment pauses.
 */
package com.selrolia.all.ui.fragments.utils;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolia.plus.R;

public class EndMeasureDialogFragment extends DialogFragment {

    private OnEndMeasureListener listener;

    /**
     * フラグメント生成
     * @return フラグメント
     */
    public static EndMeasureDialogFragment newInstance() {
        return new EndMeasureDialogFragment();
    }

    /**
     * The listener must be set before OK is pressed, since onClickBtnOk calls it without a check.
     */
    public final void setListener(OnEndMeasureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.btnOk)
    public void onClickBtnOk(View v) {
        // Nothing here dismisses the dialog; it stays open after confirming unless it is closed
        // elsewhere or paused.
        this.listener.onConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_end_measure, container, false);

        // Binding must follow inflation, because it attaches the OK button's listener to the
        // inflated view.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

}
