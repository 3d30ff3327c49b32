/*
 * Runnable posted to the main thread before the email is built and sent, showing a short toast.
 */
package com.selrolia.all.mail;

import android.widget.Toast;

import com.selrolia.all.SelroliaApp;

final class ShowSendingToast implements Runnable {
    private Mailer mailer;

    ShowSendingToast(Mailer m)
    {
        mailer = m;
    }

    @Override
    public final void run()
    {
        Toast.makeText(SelroliaApp.getInstance(), "Отправка письма...", Toast.LENGTH_SHORT).show();
    }
}
