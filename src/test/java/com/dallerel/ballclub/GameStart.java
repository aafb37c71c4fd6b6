package com.dallerel.ballclub;

import com.xiaomi.gamecenter.sdk.OrderQueryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Android (here Robolectric, with the manifest) starts MyApplication and GameActivity,
 * and waits until both ads are loaded. Then this does what the engine does, once each: login, buy
 * one item, check that order, show the interstitial and the reward video, and finish. The engine
 * stand-in prints every call it receives. Run: mvn -q test -Dtest=GameStart, with -Dxiaomi.uid,
 * -Dxiaomi.nickname and -Dgame.item to choose the account and the item.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        System.setProperty("xiaomi.uid", System.getProperty("xiaomi.uid", "1234567890"));
        int item = Integer.getInteger("game.item", 10001);
        OrderQueryServer orders = new OrderQueryServer("YOUR_MI_APP_SECRET");
        System.setProperty("xiaomi.queryOrderUrl", orders.url());

        ActivityController<GameActivity> game = TestHost.startGame();
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " and GameActivity");

        System.out.println("login");
        GameActivity.m_loginSDK.LoginThrid(0);
        TestHost.run();

        String orderId = System.currentTimeMillis() + "" + item;
        System.out.println("buy item " + item + " as order " + orderId);
        GameActivity.m_loginSDK.payThird(orderId, item);
        TestHost.run();

        System.out.println("check order " + orderId);
        GameActivity.m_loginSDK.checkThirdOrder(orderId);
        orders.stop();

        MopubAndroid ads = GameActivity.m_mopubSDK;
        System.out.println("show the interstitial");
        ads.showADInterstitial();
        TestHost.run();
        System.out.println("show the reward video");
        ads.showADRewardVideo();
        TestHost.run();

        game.pause().stop().destroy();
        System.out.println("finished");
    }
}
