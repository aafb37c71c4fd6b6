/*
 * Stand-in for the Xiaomi game-center SDK's platform, a sign-in and billing service that can't be
 * had here. Every answer comes later through the main Looper, as the SDK's would.
 * Sign-in: before onUserAgreed the login fails; the signed-in account is the run's -Dxiaomi.uid and
 * -Dxiaomi.nickname (no nickname means null), and without a uid the login reports a cancel.
 * Billing answers unpaid: a malformed buy (nobody logged in, no order id, no product code, count
 * below 1) reports -18003, a well-formed one -18004. No setting switches it to paid: only a test,
 * by putting a subclass that overrides charge() in place of the instance.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiCommplatform {
    public static final int LOGIN_FAILED = -102;
    public static final int LOGIN_CANCELLED = -12;
    public static final int PAY_FAILED = -18003;
    public static final int PAY_CANCELLED = -18004;

    /** Orders charged in this process, order id to the payer's uid; OrderQueryServer answers from it. */
    static final Map<String, String> PAID_ORDERS = new ConcurrentHashMap<>();

    static MiCommplatform sInstance = new MiCommplatform();

    private boolean userAgreed;
    private String loggedInUid;

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String uid = System.getProperty("xiaomi.uid", "");
        int code = !userAgreed ? LOGIN_FAILED : uid.isEmpty() ? LOGIN_CANCELLED : 0;
        MiAccountInfo account = code != 0 ? null
                : new MiAccountInfo(uid, System.getProperty("xiaomi.nickname"));
        loggedInUid = code == 0 ? uid : null;
        post(() -> listener.finishLoginProcess(code, account));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        String uid = loggedInUid;
        String orderId = buyInfo.getCpOrderId();
        boolean wellFormed = uid != null && orderId != null && !orderId.isEmpty()
                && buyInfo.getProductCode() != null && !buyInfo.getProductCode().isEmpty()
                && buyInfo.getCount() >= 1;
        int code = wellFormed ? charge(buyInfo) : PAY_FAILED;
        if (code == 0) {
            PAID_ORDERS.put(orderId, uid);
        }
        post(() -> listener.finishPayProcess(code));
    }

    /** Asks the store to charge a well-formed buy; no store is reached here, so it is never paid. */
    protected int charge(MiBuyInfo buyInfo) {
        return PAY_CANCELLED;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
