/*
 * Robolectric tests of LoginAndroid against the game-center SDK classes used here. Each test
 * starts the game with a fixed uid and a local OrderQueryServer, whose URL is passed through a
 * system property. It then logs in and checks the engine calls that GameEngine records. Billing
 * stays unpaid until a test calls PaidBilling.use(true); tearDown undoes that and stops the
 * server.
 */
package com.dallerel.ballclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.xiaomi.gamecenter.sdk.OrderQueryServer;
import com.xiaomi.gamecenter.sdk.PaidBilling;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import engine.GameEngine;

@RunWith(RobolectricTestRunner.class)
public class LoginAndroidTest {

    /**
     * The head-URL call carries this fixed message in place of a URL, whatever the nickname is.
     */
    private static final String HEAD_URL = "APIExternUserHeadUrlJNI(XiaomiLogin:Xiaomi has no avatar!)";

    private OrderQueryServer orders;
    private LoginAndroid login;

    @Before
    public void setUp() throws Exception {
        System.setProperty("xiaomi.uid", "123456789");
        // The nickname is cleared so a value set by an earlier test can't carry over into this
        // one.
        System.clearProperty("xiaomi.nickname");
        orders = new OrderQueryServer("YOUR_MI_APP_SECRET");
        System.setProperty("xiaomi.queryOrderUrl", orders.url());
        TestHost.startGame();
        login = GameActivity.m_loginSDK;
        // Cleared after start, so only calls made by the test body are counted.
        GameEngine.calls.clear();
    }

    @After
    public void tearDown() {
        orders.stop();
        PaidBilling.use(false);
    }

    /**
     * A null nickname leaves the property unset, so the account is signed in with no nickname.
     */
    private List<String> loginAs(String nickname) {
        if (nickname != null) {
            System.setProperty("xiaomi.nickname", nickname);
        }
        login.LoginThrid(0);
        // The login answer is posted to the main Looper, so it reaches the engine only after
        // run().
        TestHost.run();
        return GameEngine.calls;
    }

    @Test
    public void loginGivesTheEngineUidNicknameAndHeadUrl() {
        assertEquals(List.of("APIExternUserIdJNI(123456789)", "APIExternUserNameJNI(Cue Master)", HEAD_URL),
                loginAs("Cue Master"));
    }

    @Test
    public void defaultOrMissingNicknameIsMaskedFromTheUid() {
        // The uid 123456789 keeps its first three and last three digits, which gives Mi_123***789.
        List<String> masked = List.of("APIExternUserIdJNI(123456789)", "APIExternUserNameJNI(Mi_123***789)", HEAD_URL);
        assertEquals(masked, loginAs(null));
        GameEngine.calls.clear();
        // This nickname gives the same masked name as having no nickname at all.
        assertEquals(masked, loginAs("小米默认帐号42"));
    }

    @Test
    public void failedLoginCancels() {
        // Without a uid the platform reports a cancel, which reaches the engine only as
        // APIUserCancelLogin.
        System.clearProperty("xiaomi.uid");
        assertEquals(List.of("APIUserCancelLogin()"), loginAs("Cue Master"));
    }

    @Test
    public void paymentReachesTheEngineOnlyWhenPaid() {
        loginAs(null);
        GameEngine.calls.clear();
        login.payThird("ORDER0000110001", 10001);
        login.payThird("ORDER0000210011", 10011); // no such product
        TestHost.run();
        // Buy answers arrive in the order they were posted. Unpaid billing and id 10011, which has
        // no product name, both end in APIBuyFailJNI.
        assertEquals(List.of("APIBuyFailJNI()", "APIBuyFailJNI()"), GameEngine.calls);

        PaidBilling.use(true);
        // use(true) replaces the platform instance, and the logged-in uid lives on that instance,
        // so the test logs in again on the new one.
        loginAs(null);
        GameEngine.calls.clear();
        login.payThird("ORDER0000310001", 10001);
        TestHost.run();
        assertEquals(List.of("APIBuyJNI(10001, ORDER0000310001)"), GameEngine.calls);
    }

    @Test
    public void orderCheckDeliversThePaidOrdersItem() throws Exception {
        loginAs(null);
        login.payThird("CHECK0000110005", 10001);
        TestHost.run();
        GameEngine.calls.clear();
        login.checkThirdOrder("CHECK0000110005");
        // No run() is needed: the check reaches the engine before it returns, and an unpaid order
        // reaches it not at all.
        assertEquals(List.of(), GameEngine.calls);

        PaidBilling.use(true);
        loginAs(null);
        login.payThird("CHECK0000210005", 10001);
        TestHost.run();
        GameEngine.calls.clear();
        login.checkThirdOrder("CHECK0000210005");
        // The item delivered is 10005, which matches the order id's last five digits, not the
        // 10001 that was bought.
        assertEquals(List.of("APIBuyJNI(10005, CHECK0000210005)"), GameEngine.calls);
    }

    @Test
    public void orderCheckWithABadSignatureThrows() throws Exception {
        orders.stop();
        // A server that signs with a different secret makes the check throw JSONException.
        orders = new OrderQueryServer("another secret");
        System.setProperty("xiaomi.queryOrderUrl", orders.url());
        loginAs(null);
        assertThrows(JSONException.class, () -> login.checkThirdOrder("CHECK0000310005"));
    }
}
