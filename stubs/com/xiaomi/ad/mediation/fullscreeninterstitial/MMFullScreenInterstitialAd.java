/*
 * Stand-in for the Xiaomi MiMo ad SDK's loaded interstitial. Shown, it reports shown and closed,
 * one by one through the main Looper, to the listener set at that time; shown after onDestroy(), it
 * reports a render failure.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class MMFullScreenInterstitialAd {
    public static final int RENDER_FAILED = -200;

    private FullScreenInterstitialAdInteractionListener listener;
    private boolean destroyed = false;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (destroyed) {
            report(l -> l.onAdRenderFail(this, RENDER_FAILED, "ad destroyed"));
            return;
        }
        report(l -> l.onAdShown(this));
        report(l -> l.onAdClosed(this));
    }

    public void onDestroy() {
        destroyed = true;
    }

    private void report(Consumer<FullScreenInterstitialAdInteractionListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
