package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/** For tests alone: puts in place a billing stand-in that charges every well-formed buy, or the unpaid one. */
public final class PaidBilling {

    public static void use(boolean paid) {
        MiCommplatform.sInstance = !paid ? new MiCommplatform() : new MiCommplatform() {
            @Override
            protected int charge(MiBuyInfo buyInfo) {
                return 0;
            }
        };
    }
}
