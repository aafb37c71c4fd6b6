/*
 * Stand-in for the Xiaomi MiMo ad SDK, an ad service that can't be had here. init succeeds when it
 * gets an app id and an app name, else reports onFailed; the answer comes later through the main
 * Looper. Ad loads ask isInitialized().
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int INIT_FAILED = -1;

    private static volatile boolean sInitialized = false;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        boolean ok = appId != null && !appId.isEmpty() && appName != null && !appName.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            sInitialized = ok;
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailed(INIT_FAILED);
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
