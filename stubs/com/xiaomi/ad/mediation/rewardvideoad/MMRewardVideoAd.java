/*
 * Stand-in for the Xiaomi MiMo ad SDK's loaded reward video. Shown, it reports shown, video
 * complete, reward and closed, one by one through the main Looper, to the listener set at that
 * time; shown after destroy(), it reports an error.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.function.Consumer;

public class MMRewardVideoAd {
    public static final int SHOW_FAILED = -200;

    private RewardVideoAdInteractionListener listener;
    private boolean destroyed = false;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (destroyed) {
            report(l -> l.onAdError(this, new MMAdError(SHOW_FAILED, "ad destroyed")));
            return;
        }
        report(l -> l.onAdShown(this));
        report(l -> l.onAdVideoComplete(this));
        report(l -> l.onAdReward(this, new MMAdReward()));
        report(l -> l.onAdClosed(this));
    }

    public void destroy() {
        destroyed = true;
    }

    private void report(Consumer<RewardVideoAdInteractionListener> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
