/*
 * Turns the current screen into text lines for assertions and failure messages: a depth-first walk
 * of the activity's view tree, then of each dialog still showing, then the latest toast. Each line
 * names the view's runtime class and its text, with disabled and selected flags, and any view that
 * isn't VISIBLE is skipped together with everything inside it.
 */
package com.selrolia.all.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screen shows, as a user reads it: the shown texts (or hints of empty fields) of the
 * activity, then of every dialog still showing, then the latest toast.
 */
public final class ScreenText {

    private ScreenText() {
    }

    public static List<String> lines(Activity activity) {
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        // ShadowDialog keeps every dialog shown during the test, so dismissed ones are filtered
        // out by isShowing; each showing dialog is preceded by a marker line.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                lines.add("-- dialog --");
                collect(dialog.getWindow().getDecorView(), lines);
            }
        }
        // The toast line is added whenever ShadowToast has recorded a toast in this test.
        if (ShadowToast.getLatestToast() != null)
            lines.add("-- toast: " + ShadowToast.getTextOfLatestToast());
        return lines;
    }

    public static String of(Activity activity) {
        return String.join("\n", lines(activity));
    }

    private static void collect(View view, List<String> lines) {
        // An INVISIBLE or GONE view returns before the recursion, so none of its children is
        // listed either.
        if (view.getVisibility() != View.VISIBLE)
            return;
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
            // An empty field shows its hint.
            if (text.length() == 0 && ((TextView) view).getHint() != null)
                text = "(" + ((TextView) view).getHint() + ")";
        } else if (view instanceof ImageView && view.isClickable()) {
            // Only clickable images are listed, by content description, since they act as buttons.
            text = view.getContentDescription();
        }
        if (text != null && text.length() > 0) {
            String state = view.isEnabled() ? "" : " (disabled)";
            if (view.isSelected())
                state += " (selected)";
            // For example, a disabled button labelled Next gives "[Button] Next (disabled)", and a
            // selected empty field with hint Name gives "[EditText] (Name) (selected)".
            lines.add("[" + view.getClass().getSimpleName() + "] " + text + state);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), lines);
        }
    }
}
