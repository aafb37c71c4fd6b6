/* Stand-in for the Xiaomi MiMo ad SDK's reward; its callers use only the type. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
