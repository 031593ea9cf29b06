package com.caldanor.vista.ah;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanor.vista.ah.server.StandInServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once per test JVM on a free port and points the app at it
 * (system property vista.server), and waits for network answers on the main looper.
 */
public final class Backend {

    private static int port = -1;

    private Backend() {
    }

    public static synchronized void start() {
        if (port < 0) {
            port = StandInServer.start(0);
        }
        System.setProperty("vista.server", "http://127.0.0.1:" + port);
    }

    public static String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Runs the main looper (its clock 50 ms a turn) until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
}
