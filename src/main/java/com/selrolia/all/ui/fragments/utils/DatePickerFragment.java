/*
 * Shows a system date picker opened at a date given in milliseconds and reports the chosen date to
 * a listener set by the caller.
 */
package com.selrolia.all.ui.fragments.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * 日付選択ダイアログフラグメント
 */
public final class DatePickerFragment extends DialogFragment {

    private DatePickerDialog.OnDateSetListener dateSetListener;

    private Calendar calendar;

    /**
     * フラグメントのインスタンスを返すメソッド
     * @param date 表示する日付のミリ秒
     * @return フラグメント
     */
    public static DatePickerFragment newInstance(long date) {
        // Create the fragment through this method, because onCreateDialog reads the date from the
        // arguments it stores.
        DatePickerFragment pickerFragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong("arg_date", date);
        pickerFragment.setArguments(args);
        return pickerFragment;
    }

    public final void setDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        dateSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong("arg_date"));

        // Calendar months and DatePickerDialog months both start at 0, so a March date gives month
        // 2 and is passed through unchanged.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
    }

}
