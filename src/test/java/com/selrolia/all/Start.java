/*
 * Boots the app under Robolectric with the USB shadows from MeasureDeviceStandIn. It attaches a
 * device with serial 1, 2, 3, 4, starts the launcher activity named by the package manager, waits
 * for the USB port to become ready, and prints the screen's text. It asserts nothing, so it fails
 * only when something throws.
 */
package com.selrolia.all;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selrolia.all.ui.ScreenText;
import com.selrolia.all.usb.MeasureDeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: the manifest's Application is created, the measuring device
 * stand-in is plugged in, the launcher activity the manifest names is started as Android starts
 * it, and what its screen shows is printed. Run it with
 * {@code mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeasureDeviceStandIn.DeviceUsbManager.class, MeasureDeviceStandIn.DeviceUsbRequest.class})
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeasureDeviceStandIn device = new MeasureDeviceStandIn(new byte[]{1, 2, 3, 4}, 1);
        // The device is attached before the launch, so the activity starts with the device already
        // present.
        device.attach(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so renaming the launcher activity needs no
        // change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The device answers with its serial on its own thread; the ready event then reaches the
        // screen through the main looper.
        for (int i = 0; i < 50 && !SelroliaApp.getInstance().getUsbHelper().isReady(); i++)
            Thread.sleep(100);
        // The wait gives up after 50 × 100 ms = 5 s without failing. idle then runs work posted to
        // the main looper so the ready event reaches the screen before printing.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        System.out.println(ScreenText.of(activity));
        // The device is released after printing.
        device.close();
    }
}
