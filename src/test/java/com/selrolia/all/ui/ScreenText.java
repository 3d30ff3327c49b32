package com.selrolia.all.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screen shows, as a user reads it: the shown texts of the activity, then of every
 * dialog still showing, then the latest toast.
 */
public final class ScreenText {

    private ScreenText() {
    }

    public static List<String> lines(Activity activity) {
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                lines.add("-- dialog --");
                collect(dialog.getWindow().getDecorView(), lines);
            }
        }
        if (ShadowToast.getLatestToast() != null)
            lines.add("-- toast: " + ShadowToast.getTextOfLatestToast());
        return lines;
    }

    public static String of(Activity activity) {
        return String.join("\n", lines(activity));
    }

    private static void collect(View view, List<String> lines) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String kind = view.getClass().getSimpleName();
                String state = view.isEnabled() ? "" : " (disabled)";
                if (view.isSelected())
                    state += " (selected)";
                lines.add("[" + kind + "] " + text + state);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), lines);
        }
    }
}
