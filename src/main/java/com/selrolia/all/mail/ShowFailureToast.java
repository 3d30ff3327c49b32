/*
 * Runnable posted to the main thread that shows a long toast with the send error's message; a null
 * message appears as "null" through string concatenation.
 */
package com.selrolia.all.mail;

import android.widget.Toast;

import com.selrolia.all.SelroliaApp;

final class ShowFailureToast implements Runnable {
    private Mailer mailer;
    private Exception error;

    ShowFailureToast(Mailer m, Exception x)
    {
        mailer = m;
        error = x;
    }

    @Override
    public final void run()
    {
        Toast.makeText(SelroliaApp.getInstance(), "sending mail failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
