/* Stand-in for the Xiaomi MiMo ad SDK's per-request ad settings. */
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    private Activity rewardVideoActivity;
    private Activity insertActivity;

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }
}
