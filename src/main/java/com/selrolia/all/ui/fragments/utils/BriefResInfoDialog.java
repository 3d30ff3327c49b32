/*
 * Shows a short dialog with an image, a title and a text for one OrganType. The caller passes the
 * data through setData before the dialog is shown. onCreateView inflates the layout and binds the
 * views, and onActivityCreated then fills them, or dismisses the dialog at once when either value
 * is missing.
 */
package com.selrolia.all.ui.fragments.utils;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selrolia.all.db.organ.OrganType;
import com.selrolia.plus.R;

public class BriefResInfoDialog extends DialogFragment {

    @InjectView(R.id.ivOran)
    ImageView ivOran;

    @InjectView(R.id.tvOrganName)
    TextView tvOrganName;

    @InjectView(R.id.tvInfoText)
    TextView tvInfoText;

    private OrganType resInfo;

    private String infoText;

    /**
     * Returning this lets the call chain into showing the dialog; the values are held only in
     * fields.
     */
    public final BriefResInfoDialog setData(OrganType resInfo, String infoText) {
        this.resInfo = resInfo;
        this.infoText = infoText;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (resInfo == null || infoText == null) {
            dismiss();
            return;
        }

        String oranName = resInfo.getTitle(getResources());

        ivOran.setImageResource(resInfo.imageResId);
        tvOrganName.setText(oranName);
        tvInfoText.setText(infoText);

        // Enlarges the layout params to the view's current width plus 1000 and its current height
        // plus 600 pixels.
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        params.width = getView().getWidth() + 1000;
        params.height = getView().getHeight() + 600;
        getView().setLayoutParams(params);

    }

    @OnClick(R.id.btnClose)
    public void onClickCloseBtn(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_dialog_info_item_measure_short, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onPause() {
        // The dialog closes whenever the fragment pauses, so it does not come back after the
        // screen is left.
        super.onPause();
        dismiss();
    }

}
