/*
 * Application subclass holding process-wide state: a static self-reference, the logged-in user,
 * load and ready flags, a lazily created UsbPort and a cached version code. The static helpers
 * reach the app through that reference, so they only work after onCreate has run. postToMain hands
 * work to a Handler made on the thread that ran onCreate. onCreate also installs UncaughtHandler
 * for every thread.
 */
package com.selrolia.all;

import android.app.Application;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.all.usb.UsbPort;

public class SelroliaApp extends Application
{
    static public boolean cheatActivated = false;
    private static SelroliaApp instance;
    private UserRecord activeUser;
    private Handler handler;
    private long mainThreadId;
    private boolean ready;
    private boolean loaded;
    public boolean active = false;
    private UsbPort usbHelper;
    private int versionCode = -1; 

    public static SelroliaApp getInstance()
    {
        return instance;
    }
    
    public static void postToMain(Runnable action)
    {
        instance.handler.post(action);
    }
    
    /**
     * Returns true only for the first call whose password is "iddqd" and whose user name equals
     * the password. The assignment that ends the && chain sets cheatActivated, so later calls
     * return false.
     */
    static public boolean unlockCheat(String userName, String password)
    {
        return "iddqd".equals(password) && password.equals(userName) && !cheatActivated && (cheatActivated = true);
    }

    public static ContentResolver getResolver()
    {
        return instance.getContentResolver();
    }

    final public void setActiveUser(UserRecord userRecord)
    {
        activeUser = userRecord;
        if (activeUser == null) {
            Log.d("selrolia", "app.onUserLogin: LOGOUT");
        } else {
            Log.d("selrolia", "Active user: " + userRecord);
        }
    }
    
    final public void setLoaded(boolean isLoaded)
    {
        loaded = isLoaded;
    }

    final public void setReady(boolean isReady)
    {
        ready = isReady;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the port exists, and the inner
     * one keeps two threads that both saw null from making two ports.
     */
    final public UsbPort getUsbHelper()
    {
        if (usbHelper == null)
            synchronized (this)
            {
                if (usbHelper == null)
                        usbHelper = new UsbPort(this);
            }
        return usbHelper;
    }

    final public boolean isLoaded()
    {
        return loaded;
    }
    
    final public boolean isReady()
    {
        return ready;
    }
    
    final public UserRecord getActiveUser()
    {
        if (activeUser == null)
        {
            Log.w("selrolia", "No active user");
        }
        return activeUser;
    }

    final public void logout()
    {
        setActiveUser(null);
    }

    /**
     * -1 means not read yet; a failed lookup stores 0, so the lookup is not retried.
     */
    final public int getVersionCode()
    {
        if (versionCode < 0)
        {
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } 
            catch (PackageManager.NameNotFoundException e) 
            {
                versionCode = 0;
            }
        }
        return versionCode;
    }
    
    @Override
    public void onCreate()
    {
        // Set before super.onCreate so the static helpers already work during the rest of startup.
        instance = this;
        super.onCreate();
        handler = new Handler();
        mainThreadId = Thread.currentThread().getId();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this));
        ready = false;
    }
}
