/*
 * Drives the splash by idling the main looper in 50 ms steps, up to 200 times, until it starts
 * another activity, and stops with a note if it never does; it then builds that activity from the
 * same intent, idles 50 more steps, lists visible texts (or bracketed hints for empty ones) by
 * walking the view tree, and draws the decor view at 1080×1920.
 */
package com.caldanor.vista.ah.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.ah.module.main.splash.SplashActivity;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the phone, used by start.sh: runs the manifest's launcher activity (SplashActivity) under
 * Robolectric against the backend given by the system property vista.server, lets the splash hand over,
 * then writes which activity is showing with its visible texts to target/start-screen.txt and a picture of
 * the screen to target/start-screen.png. Not a test of the app; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneActivityManagerNative.class)
public class PhoneRunner {

    @Test
    public void run() throws Exception {
        try (PrintWriter out = new PrintWriter("target/start-screen.txt", "UTF-8")) {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            out.println("started: " + splash.getClass().getName());
            Intent next = null;
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                next = shadowOf(splash).getNextStartedActivity();
                Thread.sleep(10);
            }
            if (next == null) {
                out.println("the splash handed over to nothing");
                return;
            }
            ActivityController<?> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            Activity shown = (Activity) controller.get();
            View root = shown.getWindow().getDecorView();
            out.println("showing: " + shown.getClass().getName());
            printTexts(root, out);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            out.println("picture: target/start-screen.png");
        }
    }

    private static void printTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), out);
            }
        }
    }
}
