/*
 * Connects the game activity to the Mi game-center SDK for login, payment and a server-side order
 * check. A successful login stores the account uid in mUserId, then passes the uid, a display name
 * and a fixed avatar marker back through GameActivity's JNI methods. payThird records the item and
 * order id and reports the SDK's payment result to the activity. checkThirdOrder signs a query
 * with mUserId, sends it through httpPost and, on TRADE_SUCCESS, delivers the item whose id comes
 * from the order id's last five characters. init must run first, because every SDK call and
 * callback uses m_activity.
 */
package com.dallerel.ballclub;

import android.content.Intent;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONObject;

public class LoginAndroid {

	public static final String TAG = "LoginSDK";
	/**
	 * Set by init; SDK calls and callbacks dereference it, so using them before init throws a
	 * NullPointerException.
	 */
	private GameActivity m_activity = null;
	private String m_sProductName = "";
	private String m_sOrderId = "";
	private AudioRecordThread m_audio = null;
	private boolean m_bOpenAudio = false;

	/**
	 * Read by the pay callback when payment finishes, so it holds the item from the most recent
	 * payThird call.
	 */
	private int itemId;
	/**
	 * uid from the last successful login; it stays null until one succeeds, and checkThirdOrder
	 * sends and signs with it.
	 */
	private String mUserId;
	public LoginAndroid() {
	}

	public void init(GameActivity activity, boolean isDebug) {
		// 保存Activity引用
		m_activity = activity;
	}

	public void initThirdSDK() {

	}

	// 小米账号登录
	public void LoginThrid(int n_Op) {

		MiCommplatform.getInstance().onUserAgreed(m_activity);
		MiCommplatform.getInstance().miLogin(m_activity,
				new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						switch (code) {
							// Code 0 is the only success; every other code falls to default and
							// tells the game the login was cancelled.
							case 0:
							// 登录成功
								String uid = accountInfo.getUid();
								mUserId = uid;

								String userName = accountInfo.getNikename();
                                // The uid reaches the game before the display name is worked out.
                                m_activity.APIExternUserIdJNI(uid);

								Log.d(TAG, "accountInfo.getNikename = " + accountInfo.getNikename());
								// A null nickname, or one containing the default-account text, is
								// replaced by a masked name: "Mi_", the uid's first three
								// characters, "***", then its last three, so uid 123456789 gives
								// Mi_123***789. A uid shorter than three characters makes
								// substring throw.
								if (accountInfo.getNikename() != null&&accountInfo.getNikename().contains("默认帐号")) {
								    StringBuffer sb = new StringBuffer();
									// 用uid生成部分隐藏的用户名
                                    sb.append("Mi_");
                                    sb.append(uid.substring(0,3));
                                    sb.append("***");
                                    sb.append(uid.substring(uid.length()-3));
									userName = sb.toString();

                                    Log.d(TAG, "rename after name = " + userName);
								}else if (accountInfo.getNikename() == null){
								    StringBuffer sb = new StringBuffer();
									// 用uid生成部分隐藏的用户名
                                    sb.append("Mi_");
                                    sb.append(uid.substring(0,3));
                                    sb.append("***");
                                    sb.append(uid.substring(uid.length()-3));
									userName = sb.toString();
                                    Log.d(TAG, "rename after name = " + userName);
                                }else {
									userName = accountInfo.getNikename();
								}
                                Log.d(TAG,"uid = " + uid + " userName = " + userName);
								m_activity.APIExternUserNameJNI(userName);
								// 由于SDK没有提供头像，这里默认给用户一个头像
								m_activity.APIExternUserHeadUrlJNI("XiaomiLogin:Xiaomi has no avatar!");
								Log.i(TAG, "登录成功");
								break;

							default:
								Log.i(TAG, "登录失败 2"+ "  code = " + code);
                                m_activity.APIUserCancelLogin();
								break;
						}
					}

				});
	}

    /**
     * Starts an SDK payment for one unit of the product code that PayInfo maps from itemId, with
     * orderId as the CP order id; the result arrives later in finishPayProcess.
     */
    public void payThird(String orderId, int itemId) {

		this.itemId = itemId;
		m_sOrderId = orderId;
		String strProductId = PayInfo.getProductNameById(itemId);

		Log.d(TAG, "payThird: begin");

		MiBuyInfo mibuyInfo = new MiBuyInfo();
		mibuyInfo.setCpOrderId(orderId);
		mibuyInfo.setProductCode(strProductId);
		mibuyInfo.setCount(1);  //设置默认的购买数量
		Log.i(TAG, "strProductId = " + strProductId + " m_sOrderId = " + m_sOrderId  + " itemId = " +itemId);


		MiCommplatform.getInstance().miUniPay(m_activity, mibuyInfo,
				new OnPayProcessListener() {
					@Override
					public void finishPayProcess(int code) {
						switch (code) {

							case 0:
								// Only code 0 delivers the item, using the captured orderId. Codes
								// -18003 and -18004 and any unknown code call APIBuyFailJNI, while
								// -18006 and -18005 only log and tell the game nothing.
								m_activity.APIBuyJNI(LoginAndroid.this.itemId, orderId);
								Log.i(TAG, "购买成功" + " itemId = " + LoginAndroid.this.itemId  + " orderId = " +orderId);
								break;
							case -18003:
								Log.i(TAG, "购买失败+ code = " + code);
                                m_activity.APIBuyFailJNI();
								break;
							case -18004:
								Log.i(TAG, "取消购买");
                                m_activity.APIBuyFailJNI();
								break;
							case -18006:
								Log.i(TAG, "操作正在执行");
								break;
							case -18005:
								Log.i(TAG, "已购买过，无需购买，可直接使用");
								break;
							default:
								Log.i(TAG, "default:购买失败" + " + code = " + code);
                                m_activity.APIBuyFailJNI();
								break;
						}
					}

				});
	}


	/**
	 * 向小米服务器查询订单状态，支付成功则通知游戏发货
	 */
	public int checkThirdOrder(final String cpOrderId) throws Exception {
		String oId;
		Log.i(TAG, "go checkThirdOrder is ok!");
		// 游戏应用的商家应用Id
		String appId = "YOUR_MI_APP_ID";
		final String uid = mUserId;
		Log.i(TAG, "checkThirdOrder m_OrderId:" + cpOrderId);

		// 进行请求
		String getStr = MessageFormat.format(
				"appId={0}&cpOrderId={1}&uid={2}", appId, cpOrderId, uid);
		// The signature is HMAC-SHA1 over getStr, so the sent parameters must keep the same order
		// and values as the signed string.
		String resStr = MessageFormat.format(
				"appId={0}&cpOrderId={1}&uid={2}&signature={3}", appId,
				cpOrderId, uid,
				HmacSHA1Encryption.HmacSHA1Encrypt(getStr, "YOUR_MI_APP_SECRET"));
		// The system property xiaomi.queryOrderUrl can override the URL. Both timeouts are 5000
		// ms, and httpPost sends resStr as the query string.
		String result = httpPost(
				System.getProperty("xiaomi.queryOrderUrl", "https://mis.migc.xiaomi.com/api/biz/service/queryOrder.do"),
				"application/json; charset=UTF-8", resStr, 5000, 5000, null);

		// An empty or non-JSON result makes this throw, and so does a missing orderStatus in
		// getString. The exception propagates to the caller.
		JSONObject info = new JSONObject(result);

		Log.i(TAG, "checkThirdOrder info:" + info.toString());

		// 支付结果判断
		String orderStatus = info.getString("orderStatus");
		// The item id is the last five characters parsed as an int, e.g. "ORD0000100042" gives
		// "00042" and so 42. A shorter id or a non-digit suffix throws.
		oId = cpOrderId.substring(cpOrderId.length() - 5);
		if ("TRADE_SUCCESS".equals(orderStatus)) {
			Log.i(TAG, "TRADE_SUCCESS oId:" + oId);
			Log.i(TAG, "TRADE_SUCCESS cpOrderId:" + cpOrderId);
			GameActivity.APIBuyJNI(Integer.parseInt(oId), cpOrderId);
		}

		// Returns 0 whatever the order status; only a thrown exception signals failure.
		return 0;
	}

	/**
	 * 退出游戏
	 */
    public void stop()
	{     //渠道退出功能接入
    }

	/**
	 * app支持暂停或者退出界面，相应函数放这里处理
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "HuaweiLogin:onActivityResult: " + requestCode);
	}

	/**
	 * Lifecycle hooks only log and touch no SDK state.
	 */
	public void onResume() {
		Log.d(TAG, "SDK onResume");
	}

	public void onPause() {
		Log.d(TAG, "SDK onPause");
	}


	public void onDestroy() {
		Log.d(TAG, "SDK onDestroy");
	}

    /**
     * @param url         请求路径
     * @param contentType 请求类型
     * @param body        请求参数，拼接在URL后
     * @param connTimeout 连接超时时间（单位：毫秒）
     * @param readTimeout 读取超时时间（单位：毫秒）
     * @param headers     其他请求头
     * @return 响应内容
     * @throws IOException
     */
    public static String httpPost(String url, String contentType, String body,
                                  int connTimeout, int readTimeout, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String result = "";
        try {
            // get方式获取连接
            URL urlget = new URL(url + "?" + body);
            conn = (HttpURLConnection) urlget.openConnection();
            conn.setDoOutput(true);
            // 设置是否从HttpUrlConnection读入，默认情况下是true
            conn.setDoInput(true);
            // 设置通用的请求属性
            conn.setRequestProperty("Content-Type", contentType);
            if (headers != null) {
                for (String key : headers.keySet()) {
                    conn.setRequestProperty(key, headers.get(key));
                }
            }
            // 设置请求方式
            conn.setRequestMethod("GET");
            // 连接超时时间
            conn.setConnectTimeout(connTimeout);
            // 读取超时时间
            conn.setReadTimeout(readTimeout);
            // 建立到网络资源的实际连接
            conn.connect();
            // 获取输入流
            if (conn.getResponseCode() < 400) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
                if (is == null) {
                    return result;
                }
            }
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks, so a multi-line response is joined without separators.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } finally {
            // Runs even when connecting or reading throws, closing the readers and disconnecting;
            // the IOException still reaches the caller.
            if (br != null) {
                br.close();
            }
            if (isr != null) {
                isr.close();
            }
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }




}
