/*
 * Drives the app from its launcher activity to the first screen it lands on, inside Robolectric
 * with native graphics, so each screen can be listed as text and also rendered. start builds
 * SplashActivity and waits until either an alert dialog appears or Splash is finishing. When there
 * is a dialog, it accepts it and waits again for Splash to finish. It then builds whatever
 * activity Splash started, from the recorded intent. print is called for each screen reached: it
 * writes the view texts to standard output, then tries to draw the root view into a PNG under
 * target/.
 */
package com.lornelio.qizhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lornelio.qizhi.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the stand-ins, opens the launcher as the host
 * would, agrees on first run as a person does, and prints the screen the app lands on, with a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepare();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either condition ends the wait: a dialog shown, or Splash already finishing without one.
        Host.waitUntil("the app to move on from Splash",
                () -> ShadowAlertDialog.getLatestAlertDialog() != null || splash.isFinishing());
        AlertDialog agreement = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Null means no dialog was shown, so Splash is already finishing and the accept step is
        // skipped.
        if (agreement != null) {
            print("SplashActivity, agreement dialog", agreement.getWindow().getDecorView(), "splash-agreement");
            agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.waitUntil("Splash to finish", splash::isFinishing);
        }
        // Robolectric records the started intent instead of launching it. The target class is read
        // from its component, and the activity is built with that same intent, so its extras reach
        // the new screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> landed = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(landed, next).setup().get();
        // The condition is true at once, so the call is used only for what the wait does before
        // its check, not as a test of anything.
        Host.waitUntil("the screen to settle", () -> true);
        print(landed.getName(), screen.getWindow().getDecorView(), "start-screen");
    }

    /**
     * Texts are printed before any drawing, so they still appear if rendering fails.
     */
    private static void print(String name, View root, String file) throws Exception {
        System.out.println("=== " + name);
        for (String text : Host.texts(root)) {
            System.out.println("  " + text);
        }
        try {
            // The root is measured and laid out at a fixed 1080 by 1920 pixels with EXACTLY specs
            // so that it has a size to draw at. The bitmap uses the same size, so nothing is
            // clipped.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory. If the target folder is absent,
            // FileOutputStream throws and the catch below reports it.
            File png = new File("target/" + file + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + png.getAbsolutePath() + ")");
        } catch (Throwable e) {
            System.out.println("  (no picture: " + e + ")");
        }
    }
}
