/*
 * Robolectric tests of GameActivity's start-up and lifecycle. The first test starts the activity
 * and drives the one network callback registered on ConnectivityManager by hand. It then checks
 * the monitor's log lines and waits for the loads that the ad SDK starts on its own. The second
 * test sends an activity result and the pause, stop and destroy steps, reads both SDK objects'
 * logs, and checks that ads shown after destroy reach neither the event log nor the engine.
 */
package com.dallerel.ballclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

import engine.GameEngine;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        // GameEngine.calls is static and collects engine calls across tests, so it is emptied
        // before each one.
        GameEngine.calls.clear();
    }

    @Test
    public void startMonitorsTheNetworkAndLoadsBothAdKinds() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();

        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(cm).getNetworkCallbacks();
        // There must be exactly one callback; a second init of the monitor would register a second
        // one and fail this check.
        assertEquals(1, callbacks.size());
        ConnectivityManager.NetworkCallback callback = callbacks.iterator().next();
        Network network = cm.getActiveNetwork();
        // onLost is sent before onAvailable, so the expected order also shows that the log keeps
        // messages oldest first.
        callback.onLost(network);
        callback.onAvailable(network);
        assertEquals(List.of("network lost: " + network, "network available: " + network),
                TestHost.logs(NetWorkMonitorManager.TAG));

        // Nothing asks for the ads: the ad SDK's init starts both loads.
        assertTrue(TestHost.runUntil(() -> TestHost.events("ad_interstitial_fill") == 1
                && TestHost.events("ad_video_fill") == 1));
        assertTrue(GameActivity.m_mopubSDK.interstitialEnable());
        assertTrue(GameActivity.m_mopubSDK.rewardVideoEnable());
    }

    @Test
    public void lifecycleReachesBothSdkObjects() throws Exception {
        // startGame returns only after both ads are loaded, so the lifecycle steps below never
        // overlap the start-up loads.
        ActivityController<GameActivity> game = TestHost.startGame();
        MopubAndroid ads = GameActivity.m_mopubSDK;

        Intent request = new Intent("pick");
        // receiveResult hands request code 7 back through onActivityResult, which GameActivity
        // passes on to LoginAndroid alone; the log line carries that 7.
        game.get().startActivityForResult(request, 7);
        shadowOf(game.get()).receiveResult(request, 0, null);
        game.pause().stop().destroy();

        // LoginAndroid's log must match exactly and in lifecycle order. The ad log is checked with
        // containsAll, which ignores any other lines and their order.
        assertEquals(List.of("SDK onResume", "HuaweiLogin:onActivityResult: 7", "SDK onPause", "SDK onDestroy"),
                TestHost.logs(LoginAndroid.TAG));
        List<String> adLogs = TestHost.logs("MopubSDK");
        assertTrue(adLogs.containsAll(List.of("SDK onResume", "SDK onPause", "SDK onDestroy")));

        // onDestroy released the cached ads: showing them now reaches no one.
        ads.showADInterstitial();
        ads.showADRewardVideo();
        // The ads post their reports to the main Looper, so draining it here lets any show event
        // arrive before the checks.
        TestHost.run();
        assertEquals(0, TestHost.events("ad_interstitial_show") + TestHost.events("ad_video_show"));
        assertEquals(List.of(), GameEngine.calls);
    }
}
