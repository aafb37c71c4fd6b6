/*
 * Keeps one process-wide monitor. Once init gets the Application, it registers a callback for the
 * default network with ConnectivityManager and logs each available or lost event under TAG.
 * Nothing else is done with those events.
 */
package com.dallerel.ballclub;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

/**
 * Watches the default network and logs when it becomes available or is lost.
 */
public class NetWorkMonitorManager {

	public static final String TAG = "NetWorkMonitor";
	private static final NetWorkMonitorManager sInstance = new NetWorkMonitorManager();

	public static NetWorkMonitorManager getInstance() {
		return sInstance;
	}

	/**
	 * Each call registers one more callback, so calling init twice would log every event twice.
	 */
	public void init(Application application) {
		ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				Log.i(TAG, "network available: " + network);
			}

			@Override
			public void onLost(Network network) {
				Log.i(TAG, "network lost: " + network);
			}
		});
	}
}
