package com.caldanor.vista.ah;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.server.StandInServer;
import com.luck.picture.lib.PictureSelectorActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once per test JVM on a free port (later calls put its records back
 * to the seed data) and points the app at it (system property vista.server), and waits for network
 * answers on the main looper.
 */
public final class Backend {

    private static int port = -1;

    private Backend() {
    }

    public static synchronized void start() {
        if (port < 0) {
            port = StandInServer.start(0);
        } else {
            StandInServer.reset();
        }
        System.setProperty("vista.server", "http://127.0.0.1:" + port);
        openDebounce();
    }

    /**
     * ButterKnife drops a tap while its one static flag is down; a task on the main looper lifts it. A test that
     * ends (or fails) before that task runs would leave it down for the tests after it.
     */
    private static void openDebounce() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Runs the steps with the backend out of reach (vista.server on a closed port), then points the app back at it. */
    public static void offline(Runnable steps) {
        System.setProperty("vista.server", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("vista.server", url());
        }
    }

    /** Runs the main looper (its clock 50 ms a turn) until the condition holds, failing after twenty seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /**
     * Taps a view and runs the main looper once, so ButterKnife's debounce (one static flag, set
     * again by a posted task) is open for the next tap, in this test or the next.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen and returns the intent of the screen it opens next. */
    public static Intent logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        Intent[] next = new Intent[1];
        waitFor("login to open the next screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Lets Robolectric's player load the stand-in's voice file (as a minute of sound) and returns a slot that
     * holds the latest player the app creates.
     */
    public static MediaPlayer[] voice(String file) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url() + "/files/" + file), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        return player;
    }

    /** The text of the latest toast (ToastUtils shows its text in a custom view), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Picks a picture in the album the app opened: the system picker hands the file to the album, and the album's
     * result (the picture cropped and compressed) goes back to the app. Returns the app's request.
     */
    public static ShadowActivity.IntentForResult pickPicture(Activity app, File picture) {
        ShadowActivity.IntentForResult album = shadowOf(app).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, album.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        if (!Intent.ACTION_GET_CONTENT.equals(system.getAction())) {
            fail("the album opened " + system);
        }
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(app).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return album;
    }
}
