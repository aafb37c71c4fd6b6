package com.dallerel.ballclub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs what is posted to the main Looper, as Android's main thread would. */
final class MainLooper {

    /** Runs the posts, waiting for background threads to post more, until done holds or 10 s pass. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    static void run() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
