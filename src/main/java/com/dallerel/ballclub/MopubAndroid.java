/*
 * Loads and shows a full-screen interstitial and a rewarded video through the ad mediation SDK for
 * a GameActivity. After init stores the activity, initAdSDK starts the SDK, and on success two
 * background threads each wait one second and then request one ad type. Each ad type has its own
 * load state (none, loading, success, failed), request timestamp and failure counter. Load methods
 * skip when an ad is already loaded or a request is under 30 seconds old, and listeners retry on
 * failure until the counter reaches 5. Show methods attach interaction listeners that clear the
 * cached ad on close, request the next one at once and notify the activity.
 */
package com.dallerel.ballclub;

import android.util.Log;
import android.widget.Button;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.mimonew.R;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MopubAndroid {
    //" Mopub 常量
    private static final String TAG = "MopubSDK";

    /**
     * Load states held in State_LoadInterstitial_Static and State_LoadRewardVideo; Success blocks
     * any new request until a show or close resets the state to None.
     */
    private static final int State_Load_None = 0;
    private static final int State_Load_Ing = 1;
    private static final int State_Load_Success = 2;
    private static final int State_Load_Failed = 3;


    // 静态广告
    private int State_LoadInterstitial_Static = State_Load_None;

    // 动态广告
    private int State_LoadRewardVideo = State_Load_None;  // 0= none , 1,ing , 2=ok,3=failed,

    // 广告次数
    private int Count_InterstitialDisplay = 0;
    private int m_nInterstitialErrorCount = 0;
    /**
     * Rewarded video failure count: load errors, null loads and show errors all add one, and
     * retries stop at 5 until onResume, resume or init sets it back to 0; a successful load does
     * not reset it.
     */
    private int m_nRewardVideoErrorCount = 0;

    // 管理类
    private MopubAndroid m_admobSDK = null;
    private GameActivity m_activity = null;

    /**
     * Time after which a request still in the loading state counts as stalled and may be sent
     * again.
     */
    private final static long m_LoadWaitTime = 30000; // 30 秒
    /**
     * Start times of the latest interstitial and rewarded video requests, compared against
     * m_LoadWaitTime by the load methods.
     */
    private long m_LoadInterstitialTime = 0, m_LoadRewardVideoTime = 0;
    /**
     * Set by onAdReward and read in the rewarded onAdClosed, so the game is rewarded only when the
     * SDK granted it before the ad closed.
     */
    boolean m_bComplete = false;

    //" Mopub => Rewared Video
    private MMAdRewardVideo m_LandscapeVideoAdWorker;
    private MMRewardVideoAd m_videoAd;
    private Button mShowLandscapeBtn = null;

    //" Mopub => Interstitial
    private MMAdFullScreenInterstitial m_AdWorker;
    private MMFullScreenInterstitialAd m_Ad;
    /**
     * Interstitial failure count, used the same way as m_nRewardVideoErrorCount: retries run while
     * it is below 5.
     */
    private int m_nInitInterstitialAdErrorCount = 0;

    private boolean m_bDebug = false;

    /**
     * Must run before any other method, since all of them use m_activity; it also gives both ad
     * types a fresh retry budget.
     */
    public void init(GameActivity activity, boolean bDebug)//" Create
    {
        this.m_admobSDK = this;
        this.m_activity = activity;
        m_nInitInterstitialAdErrorCount = 0;
        m_nRewardVideoErrorCount = 0;
        m_bDebug = bDebug;
        Log.d(TAG, "init");
    }

    /**
     * Starts the mediation SDK; no ad is requested until its success callback fires, and on
     * failure only a log line is written, so nothing loads.
     */
    public void initAdSDK() {
        Log.d(TAG, "initAdSDK m_activity = " + m_activity
                + " APP_ID = " + "YOUR_MIMO_APP_ID");

        // 配置参数
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .build();

        // 初始化软件
        MiMoNewSdk.init(m_activity, "YOUR_MIMO_APP_ID", m_activity.getString(R.string.app_name),
                config, new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "mediation config init success");
                        // Both requests go through delayed background threads, and the load
                        // methods then move the SDK calls onto the UI thread.
                        loadInterstitialAdThread();
                        loadADRewardVideoThread();
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d(TAG, "mediation config init failed" + code);
                    }
                });
    }

    /**
     * Creates the reward worker on the first call and reuses it afterwards; each call sends one
     * load request whose result arrives in mRewardVideoAdListener, and logs a request event to the
     * game.
     */
    private void InitRewardVideo() {
        if (m_LandscapeVideoAdWorker == null) {
            m_LandscapeVideoAdWorker = new MMAdRewardVideo(m_activity, "YOUR_REWARD_VIDEO_AD_UNIT_ID");
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920; //期望的图⽚高度，单位像素
        adConfig.imageWidth = 1080; //期望的图⽚宽度，单位像素
        adConfig.viewWidth = 1080; //广告区域宽度，单位像素
        adConfig.viewHeight = 1920;//广告区域高度，单位像素
        adConfig.setRewardVideoActivity(m_activity);
        m_LandscapeVideoAdWorker.load(adConfig, mRewardVideoAdListener);

        m_activity.setGameLogEvent("ad_video_request");

    }

    /**
     * A load callback with a null ad counts as a failure. Starting from count 0, the failures that
     * bring the count to 1, 2, 3 and 4 each start a reload, and the fifth stops, so there are at
     * most five attempts per budget.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            if (mmRewardVideoAd != null) {
                Log.d(TAG, "XiaoMiVido:onRewardVideoAdLoaded : ");
                State_LoadRewardVideo = State_Load_Success;
//                初始化广告数据
                m_videoAd = mmRewardVideoAd;
                m_activity.setGameLogEvent("ad_video_fill");
            } else {
                State_LoadRewardVideo = State_Load_Failed;
                m_nRewardVideoErrorCount++;
                if (m_nRewardVideoErrorCount < 5) {
                    // The state was just set to Failed, so the loading-state guard in
                    // loadADRewardVideo lets this retry through right away.
                    loadADRewardVideo();
                }
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.e(TAG, "onRewardVideoAdLoadError = " + mmAdError);
            State_LoadRewardVideo = State_Load_Failed;
            m_nRewardVideoErrorCount++;
            if (m_nRewardVideoErrorCount < 5) {
                loadADRewardVideo();
            }
        }
    };

    //-----------------------------------------------------------------------------
    private void InitInterstitial() {
        try {
            Log.d(TAG, "InitInterstitial m_AdWorker = " + m_AdWorker);
            if (m_AdWorker == null) {
                m_AdWorker = new MMAdFullScreenInterstitial(m_activity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
                m_AdWorker.onCreate();
            }
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920; //期望的图⽚高度，单位像素
            adConfig.imageWidth = 1080; //期望的图⽚宽度，单位像素
            adConfig.viewWidth = 1080; //广告区域宽度，单位像素
            adConfig.viewHeight = 1920;//广告区域高度，单位像素
            adConfig.setInsertActivity(m_activity);
            m_AdWorker.load(adConfig, mFullScreenInterstitialAdListener);

            m_activity.setGameLogEvent("ad_interstitial_request");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles load results the same way as the reward listener: a null ad or an error counts as a
     * failure and retries while the count is below 5, and a loaded ad is cached in m_Ad.
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
            Log.e(TAG, "XiaoMiAd:onAdFailed" + mmAdError);
            State_LoadInterstitial_Static = State_Load_Failed;
            m_nInitInterstitialAdErrorCount++;
            if (m_nInitInterstitialAdErrorCount < 5) {
                loadADInterstitialStatic();
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            if (mmFullScreenInterstitialAd == null) {
                Log.e(TAG, "XiaoMiAd:onAdFailed");
                State_LoadInterstitial_Static = State_Load_Failed;
                m_nInitInterstitialAdErrorCount++;
                if (m_nInitInterstitialAdErrorCount < 5) {
                    loadADInterstitialStatic();
                }
            } else {
                Log.d(TAG, "XiaoMiAd:ad loaded");
                State_LoadInterstitial_Static = State_Load_Success;
                m_Ad = mmFullScreenInterstitialAd;

                m_activity.setGameLogEvent("ad_interstitial_fill");
            }
        }
    };

    //------------------------------------------------------------------
    public void onResume() {
        Log.d(TAG, "SDK onResume");
        // Gives interstitial and reward video loading a fresh retry budget of 5 after each resume.
        m_nInitInterstitialAdErrorCount = 0;
        m_nRewardVideoErrorCount = 0;

    }

    public void onPause() {
        Log.d(TAG, "SDK onPause");
    }

    /**
     * Releases whichever ad objects are still cached; the fields themselves keep their references.
     */
    public void onDestroy() {
        Log.d(TAG, "SDK onDestroy");

        // 静态广告
        if (m_Ad != null)
            m_Ad.onDestroy();

        // 动态广告
        if (m_videoAd != null) {
            m_videoAd.destroy();
        }


    }

    public void resume() {

        // Gives interstitial and reward video loading a fresh retry budget of 5.
        m_nInitInterstitialAdErrorCount = 0;
        m_nRewardVideoErrorCount = 0;
    }

    public void stop() {
    }

    // 加载标准的广告
    private void loadADRewardVideoThread() {
        try {
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Log.i(TAG, "loadADRewardVideo Thread sleep");
                        Thread.sleep(1000);            //1000 毫秒
                        loadADRewardVideo();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            };
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "loadADRewardVideo err:" + e);
        }
    }

    /**
     * Same delayed start as loadADRewardVideoThread, but for the interstitial.
     */
    private void loadInterstitialAdThread() {
        try {
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        Log.i(TAG, "loadADRewardVideo Thread sleep");
                        Thread.sleep(1000);            //1000 毫秒
                        loadADInterstitialStatic();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            };
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "loadADRewardVideo err:" + e);
        }
    }

    // 静态广告
    public void loadADInterstitialStatic() {
        Log.d(TAG, "loadADInterstitialStatic State_LoadInterstitial_Static = " + State_LoadInterstitial_Static
                + " State_Load_Ing = " + State_Load_Ing);
        // A loaded, unshown ad is kept; only a show, close or failure makes reloading possible.
        if (State_LoadInterstitial_Static == State_Load_Success) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: a request sent at t=0 stays in Loading; a call at t=10 s returns here, while a
        // call at t=31 s treats it as stalled and sends a new request.
        if (State_LoadInterstitial_Static == State_Load_Ing
                && currentTime - m_LoadInterstitialTime < m_LoadWaitTime) {
            Log.d(TAG, "loadADInterstitialStatic time < 30");
            return;
        }
        // Timestamp and state are set before the work is posted, so calls that arrive before
        // InitInterstitial runs are turned away by the check above.
        m_LoadInterstitialTime = currentTime;

        State_LoadInterstitial_Static = State_Load_Ing;

        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InitInterstitial();
                } catch (Exception e) {
                    Log.e(TAG, "loadADInterstitialStatic", e);
                }
            }

        });
    }

    // show /////////////////////////////////////////

    // 显示静态广告
    public void showADInterstitial() {
        // The whole show runs on the UI thread. With no cached ad, it schedules a delayed load and
        // returns without showing anything or calling back into the game.
        m_activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Log.d(TAG, "showADInterstitial:m_Interstitial:");

                try {
                    Log.d(TAG, "XiaoMiAd: showInterstitialAd");
                    if (m_AdWorker == null || m_Ad == null) {
                        loadInterstitialAdThread();
                        return;
                    }

                    m_Ad.showAd(m_activity);
                    m_Ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            m_activity.setGameLogEvent("ad_interstitial_show");
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                            Log.d(TAG, "XiaoMiAd:onAdFailed");
                            // A render failure counts as an interstitial failure and draws on the
                            // same retry budget as load errors.
                            State_LoadInterstitial_Static = State_Load_Failed;
                            m_nInitInterstitialAdErrorCount++;
                            if (m_nInitInterstitialAdErrorCount < 5) {
                                loadADInterstitialStatic();
                            }
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            // State and m_Ad are cleared first so that loadADInterstitialStatic
                            // passes its guards and requests the next ad at once; the game is then
                            // told that the ad closed.
                            State_LoadInterstitial_Static = State_Load_None;
                            m_Ad = null;
                            loadADInterstitialStatic();
                            m_activity.setGameLogEvent("ad_interstitial_finish");
                            m_activity.APICloseAdJNI();
                        }


                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

        });

    }



    /**
     * Uses the same Success check and 30-second stalled-request window as
     * loadADInterstitialStatic, applied to the rewarded video state and timestamp.
     */
    public void loadADRewardVideo() {
        Log.d(TAG, "loadADRewardVideo State_LoadRewardVideo = " + State_LoadRewardVideo
                + " State_Load_Ing = " + State_Load_Ing);
        if (State_LoadRewardVideo == State_Load_Success) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        if (State_LoadRewardVideo == State_Load_Ing
                && currentTime - m_LoadRewardVideoTime < m_LoadWaitTime) {
            Log.d(TAG, "loadADRewardVideo time < 30");
            return;
        }
        m_LoadRewardVideoTime = currentTime;

        State_LoadRewardVideo = State_Load_Ing;


        m_activity.runOnUiThread(() -> {
            Log.d(TAG, "loadADRewardVideo");
            try {
                // A request is only made when no ad object is cached; onAdClosed and onAdError clear
                // m_videoAd so the reload after a close or a show error goes through.
                if (m_LandscapeVideoAdWorker == null || m_videoAd == null) {
                    InitRewardVideo();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    Log.e(TAG, "run: RewardVideo_Ad_Unit_ID =", e);
                } catch (Exception e1) {
                    Log.e(TAG, "loadADRewardVideo", e1);
                }

            }
        });
    }


    /**
     * Only reads the state; unlike interstitialEnable it never starts a load.
     */
    public boolean rewardVideoEnable() {
        Log.d(TAG, "HuaweiADS rewardVideoEnable State_LoadRewardVideo: " + State_LoadRewardVideo);
        return State_LoadRewardVideo == State_Load_Success;
    }

    /**
     * Returns true only when an interstitial is loaded; otherwise it also starts a load as a side
     * effect, so polling it keeps a request going.
     */
    public boolean interstitialEnable() {
        if (State_LoadInterstitial_Static == State_Load_Success) {
            return true;
        } else {
            loadADInterstitialStatic();
        }

        Log.d(TAG, "interstitialEnable false");
        return false;
    }

    public void showADRewardVideo() {
        // Without a loaded ad, this starts a load and returns; the game gets no callback, so it
        // has to check rewardVideoEnable and try again.
        if (State_LoadRewardVideo != State_Load_Success) {
            loadADRewardVideo();
            return;
        }
        try {
            // The state leaves Success before the ad plays, so rewardVideoEnable reports false
            // during playback, and the reward flag from an earlier ad is cleared.
            State_LoadRewardVideo = State_Load_None;
            m_bComplete = false;

            if (m_LandscapeVideoAdWorker != null && m_videoAd != null) {
                State_LoadRewardVideo = State_Load_None;
                // showAd runs later on the UI thread, while the interaction listener below is
                // attached right away on the calling thread.
                m_activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "m_videoAd.showAd");
                        try {
                            m_videoAd.showAd(m_activity);
                        } catch (Exception e) {
                            Log.e(TAG, "m_videoAd.showAd error:", e);
                        }
                    }
                });
                m_videoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "video: onAdShown");
                        m_activity.setGameLogEvent("ad_video_show");

                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "video: onAdClicked");

                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        Log.d(TAG, "video: onAdError = " + mmAdError
                                + " mmRewardVideoAd" + mmRewardVideoAd);

                        State_LoadRewardVideo = State_Load_Failed;
                        // Clearing m_videoAd makes the runnable in loadADRewardVideo call
                        // InitRewardVideo instead of skipping because an ad is still cached.
                        m_videoAd = null;
                        m_nRewardVideoErrorCount++;
                        if (m_nRewardVideoErrorCount < 5) {
                            loadADRewardVideo();
                        }
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "video: onAdVideoComplete");

                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "video: onAdClosed");
                        // Example: onAdReward then onAdClosed rewards the game once; a close
                        // without onAdReward, such as a skip, grants nothing.
                        if (m_bComplete == true) {
                            m_activity.APIPlayVideoOkJNI();
                            m_bComplete = false;
                            m_activity.setGameLogEvent("ad_video_finish");

                        }
                        // Resets the state and clears the ad before reloading, so the next
                        // rewarded video is requested as soon as this one closes.
                        State_LoadRewardVideo = State_Load_None;
                        m_videoAd = null;
                        loadADRewardVideo();
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        Log.d(TAG, "video: onAdReward");
                        m_bComplete = true;

                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                        Log.d(TAG, "video: onAdVideoSkipped");

                    }
                });

            } else {
                // The state said Success but the worker or ad is missing, so a delayed load is
                // scheduled instead; the state was already set to None above.
                loadADRewardVideoThread();
            }

        } catch (Exception e) {
            Log.e(TAG, "showADRewardVideo error = :", e);
        }
    }
}
