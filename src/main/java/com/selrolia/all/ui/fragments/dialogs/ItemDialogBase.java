/*
 * Base for dialog items that hold a calendar reference and an integer value, plus static helpers
 * that build alert and confirmation dialogs. Subclasses supply the view through createView and
 * react to edits through onValueChanged, which setValue calls only when the value really differs.
 */
package com.selrolia.all.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.ralrazo.CalendarView;
import com.selrolia.all.alarm.NoOpClickListener;
import com.selrolia.plus.R;

public abstract class ItemDialogBase
{
    private CalendarView calendar;

    private int value;

    public ItemDialogBase(CalendarView calendar, int value)
    {
        this.calendar = calendar;
        this.value = value;
    }

    /**
     * Returns the builder rather than a built dialog, so callers can add a message or view before
     * creating it; the OK button gets a NoOpClickListener.
     */
    public static AlertDialog.Builder createAlertDialog(Context context, DialogInterface.OnClickListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(R.string.title_dialog_alert);

        builder.setCancelable(true);
        builder.setInverseBackgroundForced(true);

        builder.setPositiveButton(R.string.btn_ok, new NoOpClickListener());

        return builder;
    }

    /**
     * OK runs ConfirmClickListener, which calls onConfirm and then dismisses; Cancel runs
     * CancelClickListener, which only dismisses.
     */
    public static AlertDialog createConfirmDialog(Context context, int msgId, ConfirmListener listener)
    {
        AlertDialog.Builder builderCon = new AlertDialog.Builder(context);
        builderCon.setIcon(android.R.drawable.ic_dialog_alert);
        builderCon.setTitle(R.string.title_dialog_alert);
        builderCon.setMessage(msgId);
        builderCon.setCancelable(true);
        builderCon.setInverseBackgroundForced(true);

        // This later call wins over the setCancelable(true) above, so the back key cannot close
        // the dialog and one of the two buttons must be pressed.
        builderCon.setCancelable(false);

        builderCon.setPositiveButton(R.string.btn_ok, new ConfirmClickListener(listener));

        builderCon.setNegativeButton(R.string.btn_cancel, new CancelClickListener(listener));

        return builderCon.create();
    }

    public abstract View createView();

    public abstract void onValueChanged();

    public void setValue(int value)
    {
        // With a stored value of 5, setValue(5) does nothing, while setValue(7) stores 7 and then
        // calls onValueChanged.
        if(this.value != value)
        {
            this.value = value;
            // The field is updated before the callback, so getValue inside onValueChanged already
            // returns the new value.
            onValueChanged();
        }
    }

    public void setCalendar(CalendarView calendar)
    {
        this.calendar = calendar;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Plain decimal form, e.g. 42 gives "42"; toString returns the same text.
     */
    public String getValueString()
    {
        return "" + value;
    }

    public CalendarView getCalendar()
    {
        return calendar;
    }

    @Override
    public String toString()
    {
        return "" + value;
    }
}
