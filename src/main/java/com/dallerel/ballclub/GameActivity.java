package com.dallerel.ballclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The launcher activity. The game engine is native code: it is called through the native methods
 * below and calls back into the two SDK objects, which are static because JNI reaches statics.
 */
public class GameActivity extends Activity {

	public static final String TAG = "GameActivity";

	public static LoginAndroid m_loginSDK = null;
	public static MopubAndroid m_mopubSDK = null;

	// 引擎接口
	public static native void APIExternUserIdJNI(String uid);

	public static native void APIExternUserNameJNI(String userName);

	public static native void APIExternUserHeadUrlJNI(String headUrl);

	public static native void APIUserCancelLogin();

	public static native void APIBuyJNI(int itemId, String orderId);

	public static native void APIBuyFailJNI();

	public static native void APICloseAdJNI();

	public static native void APIPlayVideoOkJNI();

	public void setGameLogEvent(String eventName) {
		Log.i(TAG, "setGameLogEvent: " + eventName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_loginSDK = new LoginAndroid();
		m_loginSDK.init(this, false);
		m_loginSDK.initThirdSDK();

		m_mopubSDK = new MopubAndroid();
		m_mopubSDK.init(this, false);
		m_mopubSDK.initAdSDK();
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_loginSDK.onResume();
		m_mopubSDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_loginSDK.onPause();
		m_mopubSDK.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_loginSDK.onDestroy();
		m_mopubSDK.onDestroy();
	}

	// MopubAndroid has no onActivityResult, so only LoginAndroid gets it.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_loginSDK.onActivityResult(requestCode, resultCode, data);
	}
}
