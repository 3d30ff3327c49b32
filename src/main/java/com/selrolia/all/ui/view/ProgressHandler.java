/*
 * Redraws the progress wheel each time a message arrives, whatever the message holds.
 */
package com.selrolia.all.ui.view;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler
{
    
    private ProgressWheel wheel;
    
    ProgressHandler( ProgressWheel wheel )
    {
        this.wheel = wheel;
    }
    
    @Override
    public final void handleMessage(Message message)
    {
        wheel.invalidate();
    }

}
