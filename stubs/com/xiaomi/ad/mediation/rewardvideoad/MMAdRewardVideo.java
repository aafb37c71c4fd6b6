/*
 * Stand-in for the Xiaomi MiMo ad SDK's reward-video loader. A load before a successful
 * MiMoNewSdk.init, or with an empty ad-unit id, reports a load error, else a loaded ad; the answer
 * comes later through the main Looper.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdRewardVideo {
    public static final int LOAD_FAILED = -100;

    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        boolean ready = MiMoNewSdk.isInitialized() && adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            } else {
                listener.onRewardVideoAdLoadError(new MMAdError(LOAD_FAILED, "no ad for " + adUnitId));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
