/*
 * Runnable posted to the main thread after a successful send and cleanup, showing a short toast.
 */
package com.selrolia.all.mail;

import android.widget.Toast;

import com.selrolia.all.SelroliaApp;

final class ShowSentToast  implements Runnable {
    private Mailer mailer;

    ShowSentToast(Mailer m)
    {
        mailer = m;
    }
    
    @Override
    public final void run()
    {
        Toast.makeText(SelroliaApp.getInstance(), "Отправлено", Toast.LENGTH_SHORT).show();
    }
}
