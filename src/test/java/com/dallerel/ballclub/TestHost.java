package com.dallerel.ballclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** What Android's main thread and log do, for the start and the tests. */
final class TestHost {

    /**
     * Starts GameActivity and waits until both ad kinds are loaded, so that the threads which start
     * those loads a second after the ad SDK's init are done before the test goes on.
     */
    static ActivityController<GameActivity> startGame() throws InterruptedException {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        MopubAndroid ads = GameActivity.m_mopubSDK;
        assertTrue(runUntil(() -> ads.rewardVideoEnable() && ads.interstitialEnable()));
        return game;
    }

    /** Runs the posts, waiting for background threads to post more, until done holds or 10 s pass. */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            run();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Runs what is posted to the main Looper until nothing is left. */
    static void run() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, oldest first. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** How many times GameActivity.setGameLogEvent got the event. */
    static long events(String event) {
        return logs(GameActivity.TAG).stream().filter(("setGameLogEvent: " + event)::equals).count();
    }
}
