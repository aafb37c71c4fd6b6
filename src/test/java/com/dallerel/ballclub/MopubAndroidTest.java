/*
 * Robolectric tests of MopubAndroid on the ad SDK classes used here, which answer every load and
 * every show through the main Looper. Each test starts with both ad kinds loaded by the game's own
 * object, or builds a fresh object that has loaded nothing. Counts of setGameLogEvent events show
 * how many requests, fills, shows and finishes happened. GameEngine.calls shows what reached the
 * engine.
 */
package com.dallerel.ballclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import engine.GameEngine;

@RunWith(RobolectricTestRunner.class)
public class MopubAndroidTest {

    private GameActivity activity;
    private MopubAndroid ads;

    @Before
    public void setUp() throws Exception {
        activity = TestHost.startGame().get();
        ads = GameActivity.m_mopubSDK;
        GameEngine.calls.clear();
    }

    /** A MopubAndroid of the game's activity that has loaded nothing yet. */
    private MopubAndroid freshAds() {
        MopubAndroid fresh = new MopubAndroid();
        // Only init is called and not initAdSDK, so nothing is loaded. The ad SDK is already
        // initialised, because startGame waited for successful loads.
        fresh.init(activity, false);
        return fresh;
    }

    @Test
    public void interstitialShowClosesAndLoadsTheNext() {
        ads.showADInterstitial();
        TestHost.run();

        assertEquals(List.of("APICloseAdJNI()"), GameEngine.calls);
        assertEquals(1, TestHost.events("ad_interstitial_show"));
        assertEquals(1, TestHost.events("ad_interstitial_finish"));
        // There are two requests and two fills: one from start-up, and one started after the ad
        // closed.
        assertEquals(2, TestHost.events("ad_interstitial_request"));
        assertEquals(2, TestHost.events("ad_interstitial_fill"));
        assertTrue(ads.interstitialEnable());
    }

    @Test
    public void rewardVideoPaysOnceAndLoadsTheNext() {
        ads.showADRewardVideo();
        // The flag drops as soon as the show is asked for, before any report is posted back.
        assertFalse(ads.rewardVideoEnable());
        ads.showADRewardVideo(); // the ad is up: nothing more is shown
        TestHost.run();

        // The reward reaches the engine exactly once, even though show was called twice.
        assertEquals(List.of("APIPlayVideoOkJNI()"), GameEngine.calls);
        assertEquals(1, TestHost.events("ad_video_show"));
        assertEquals(1, TestHost.events("ad_video_finish"));
        assertEquals(2, TestHost.events("ad_video_request"));
        assertTrue(ads.rewardVideoEnable());
    }

    @Test
    public void rewardVideoShowErrorLoadsANewAd() {
        ads.onDestroy(); // the cached ad is destroyed, so its show reports an error
        ads.showADRewardVideo();
        TestHost.run();

        assertEquals(List.of(), GameEngine.calls);
        // The error starts a new request, and the SDK is still initialised, so that load succeeds
        // and the flag is set again.
        assertEquals(2, TestHost.events("ad_video_request"));
        assertTrue(ads.rewardVideoEnable());
    }

    @Test
    public void showWithNothingLoadedOnlyStartsALoad() throws Exception {
        MopubAndroid fresh = freshAds();
        fresh.showADRewardVideo();
        fresh.showADInterstitial();
        TestHost.run();
        // Showing a video with nothing loaded starts a load at once: one request from start-up
        // plus this one.
        assertEquals(2, TestHost.events("ad_video_request"));
        // The interstitial's load comes from a thread that waits a second first.
        assertEquals(1, TestHost.events("ad_interstitial_request"));
        assertTrue(TestHost.runUntil(() -> TestHost.events("ad_interstitial_request") == 2));

        // Nothing is shown, because a show with nothing loaded only starts a load.
        assertEquals(0, TestHost.events("ad_video_show") + TestHost.events("ad_interstitial_show"));
        assertEquals(List.of(), GameEngine.calls);
        assertTrue(fresh.rewardVideoEnable());
        assertTrue(fresh.interstitialEnable());
    }

    @Test
    public void loadErrorsRetryFiveTimesUntilResume() {
        // The ad SDK fails its init (no app name), so every load reports an error.
        MiMoNewSdk.init(activity, "YOUR_MIMO_APP_ID", "", new MIMOAdSdkConfig.Builder().build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int code) {
                    }
                });
        // The init answer is posted, so it must be drained before isInitialized turns false for
        // the loads below.
        TestHost.run();
        MopubAndroid fresh = freshAds();
        fresh.loadADInterstitialStatic();
        fresh.loadADRewardVideo();
        TestHost.run();
        // The 1 is start-up's request. The other 5 are this object's load and its retries after
        // each error.
        assertEquals(1 + 5, TestHost.events("ad_interstitial_request"));
        assertEquals(1 + 5, TestHost.events("ad_video_request"));

        // After resume the same calls make 5 more requests for each kind, so the used-up retries
        // no longer block loading.
        fresh.resume();
        fresh.loadADInterstitialStatic();
        fresh.loadADRewardVideo();
        TestHost.run();
        assertEquals(1 + 10, TestHost.events("ad_interstitial_request"));
        assertEquals(1 + 10, TestHost.events("ad_video_request"));
        // Every load failed, so no video is ready.
        assertFalse(fresh.rewardVideoEnable());
    }
}
