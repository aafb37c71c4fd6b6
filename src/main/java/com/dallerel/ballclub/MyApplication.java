/*
 * Multidex application that initializes the network monitor singleton with itself at startup.
 */
package com.dallerel.ballclub;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        NetWorkMonitorManager.getInstance().init(this);
    }
}
