/*
 * Connects the game's SDK_Interface calls to the FQSDK library. Lifecycle events are forwarded to
 * FQSDK, and login, logout and listener setup are posted to the UI thread. Pay and user-data
 * upload are queued on a Handler that turns the game's JSON into FQPayInfo and FQRoleInfo objects.
 * Every result goes back to the game through QYMainActivity.mQYMainActivity.DoCallBack as a name,
 * a success flag and a payload string. onCreate starts FQSDK.Init, and its callback fills the init
 * fields that DoInit later reads, so onCreate must run before DoInit can report anything.
 */
package com.pridevio.game;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.fq.sdk.FQEnum;
import com.fq.sdk.FQExitCallback;
import com.fq.sdk.FQInitCallback;
import com.fq.sdk.FQPayCallback;
import com.fq.sdk.FQPayInfo;
import com.fq.sdk.FQRoleInfo;
import com.fq.sdk.FQSDK;
import com.fq.sdk.FQUserCallback;
import com.fq.sdk.FQUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDK_FengQu implements SDK_Interface {
	/**
	 * 0 while FQSDK.Init has not answered, 1 after its onSuccess, 2 after its onError; only the
	 * Init callbacks change it.
	 */
	private int m_initFlag = 0;
	private boolean m_isSDKInitSuccess = false;
	boolean m_isGameQuitWindowHidden = true;
	private static final int HANDLER_UPLOADUSERINFO = 2;
	private static final int HANDLER_PAY = 3;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * this object; Pay and UploadUserData post here so parsing and SDK calls happen on that
	 * thread, not the caller's.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_UPLOADUSERINFO: {
				Bundle data = msg.getData();
				String uploadStr = data.getString("uploadStr");
				_UploadUserData(uploadStr);
				break;
			}
			case HANDLER_PAY: {
				Bundle data = msg.getData();
				String jsonStr = data.getString("jsonStr");
				_Pay(jsonStr);
				break;
			}
			}
			// Runs for every message, including any with an unknown what value, which the switch
			// ignores.
			super.handleMessage(msg);
		}
	};

	/**
	 * Every key is read with getString, so any missing key throws before payFqSdk is reached and
	 * is reported as "Error" with the exception text; no payment starts in that case.
	 */
	private void _Pay(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);

			FQPayInfo payInfo = new FQPayInfo();
			payInfo.setExtraInfo(json.getString("CustomParam"));
			payInfo.setMoney(json.getString("Amount"));
			payInfo.setProductId(json.getString("productid"));
			payInfo.setProductName(json.getString("ItemName"));
			// The two strings are joined with no separator, e.g. Count "10" and ItemName "Gems"
			// give "10Gems".
			payInfo.setDesc(json.getString("Count") + json.getString("ItemName"));

			FQRoleInfo roleInfo = new FQRoleInfo();
			roleInfo.setBalance(json.getString("balance"));
			roleInfo.setPartyName(json.getString("partyName"));
			roleInfo.setRoleId(json.getString("ActorID"));
			roleInfo.setRoleLevel(json.getString("ActorLevel"));
			roleInfo.setRoleName(json.getString("ActorName"));
			// The VIP level comes from "ActorVip" here, while _UploadUserData reads "vip"; the
			// game must send the key each path expects.
			roleInfo.setVip(json.getString("ActorVip"));
			roleInfo.setZoneId(json.getString("SID"));
			roleInfo.setZoneName(json.getString("ServerName"));
			roleInfo.setCreateTime(json.getString("RoleCreateTime"));
			payInfo.setRoleInfo(roleInfo);

			FQSDK.payFqSdk(QYMainActivity.mActivity, payInfo,
					new FQPayCallback() {
						@Override
						public void onSuccess() {
							// Success is reported under "Pay" with an empty JSON object; the SDK's
							// error strings go out under "Error", not "Pay".
							QYMainActivity.mQYMainActivity.DoCallBack("Pay",
									true, "{}");
						}

						@Override
						public void onError(String error) {
							QYMainActivity.mQYMainActivity.DoCallBack("Error",
									false, error);
						}
					});
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false,
					e.toString());
		}
	}

	private void _log(String tag) {
		String evt = ToolActivity.GetAppConfig(QYMainActivity.mContext, tag, "");
		if (evt.length() == 0) {
			ToolActivity.Logger("获取不到" + tag);
			return;
		}
		// config value is "adjustId,eventName"
		String[] s = evt.split(",");
		// For a config value "abc,perm_denied" this calls eventCount108_1("perm_denied", empty
		// bundle, "abc").
		eventCount108_1(s[1], new Bundle(), s[0]);
	}

	/**
	 * Logs the call and passes it to FQSDK.eventCount, the same SDK call eventCount108 makes once
	 * it has parsed its JSON.
	 */
	private void eventCount108_1(String eventName, Bundle values, String adjustId) {
		ToolActivity.Logger("eventCount108_1 eventName:" + eventName + "  adjId:" + adjustId);
		FQSDK.eventCount(eventName, values, adjustId);
	}
	
	/**
	 * Reads the denied list that PermissionUtil holds; a null or empty list sends nothing. Each
	 * group is folded into one flag, so denying both storage permissions still logs
	 * "Storage_permission" once.
	 */
	private void uploadPoint_Permission() {
		if (PermissionUtil.m_deniedPermissions == null || PermissionUtil.m_deniedPermissions.length == 0) {
			return;
		}
		boolean phoneState = false;
		boolean storage = false;
		boolean location = false;
		for (String s : PermissionUtil.m_deniedPermissions) {
			if (Manifest.permission.READ_PHONE_STATE.equals(s)) {
				phoneState = true;
			}
			if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(s)
					|| Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
				storage = true;
			}
			if (Manifest.permission.ACCESS_FINE_LOCATION.equals(s)
					|| Manifest.permission.ACCESS_COARSE_LOCATION.equals(s)) {
				location = true;
			}
		}
		if (phoneState)
			_log("Call_rights");
		if (location)
			_log("Location_permission");
		if (storage)
			_log("Storage_permission");
	}

	@Override
	public void DoInit() {
		// Before Init has answered this does nothing, and the Init callback sends the first
		// "DoInit" itself; after that, each call resends the stored result.
		if (m_initFlag != 0)
			QYMainActivity.mQYMainActivity.DoCallBack("DoInit",
					m_isSDKInitSuccess, "");
	}

	@Override
	public String ExecCmd(String Cmd, String param) {
		// Always returns null. "Destory", "eventCount" and "Exit" are accepted with no action, so
		// they are not logged as unknown; any other unmatched name is logged.
		switch (Cmd) {
		case "countAdjustEvent":
			countAdjustEvent(param);
			break;
		case "countFaceBookEvent":
			countFaceBookEvent(param);
			break;
		case "offLinePay":
			offLinePay();
			break;

		case "eventCount108":
			eventCount108(param);
			break;
		case "reqestFacebookFriends":
			reqestFacebookFriends();
			break;

		case "WriteNTD":
			WriteNTD(param);
			break;
		case "SetGameQuitWindowHidden":
			m_isGameQuitWindowHidden = true;
			break;
		case "Destory":
			break;
		case "countFirebaseEvent":
			countFirebaseEvent(param);
			break;
		case "eventCount":
			break;
		case "Exit":
			break;
		default:
			ToolActivity.Logger("找不到ExecCmd：" + Cmd);
			break;
		}
		return null;
	}

	@Override
	public void Login(String param) {
		// Only starts the SDK login; the outcome reaches the game through the FQUserCallback
		// installed by SetUserListener.
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FQSDK.login(QYMainActivity.mActivity);
			}
		});
	}

	@Override
	public void Logout(String param) {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FQSDK.logout(QYMainActivity.mActivity);
			}
		});
	}

	@Override
	public void Pay(String param) {
		// Returns at once; the parsing and the SDK call happen later in handler, and the result
		// arrives through DoCallBack.
		Message msg = Message.obtain();
		msg.what = HANDLER_PAY;
		Bundle data = new Bundle();
		data.putString("jsonStr", param);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	public void SetUserListener() {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FQSDK.setUserListener(new FQUserCallback() {
					@Override
					public void onLoginSuccess(FQUserInfo userinfo) {
						// The login payload carries Uid, Tstamp and Sign taken from the SDK's user
						// info.
						JSONObject jsContent = new JSONObject();
						try {
							jsContent.put("Uid", userinfo.getUid());
							jsContent.put("Tstamp", userinfo.getTimeStamp());
							jsContent.put("Sign", userinfo.getSign());
						} catch (Exception e) {
							QYMainActivity.mQYMainActivity.DoCallBack("Login",
									false, e.toString());
						}

						QYMainActivity.mQYMainActivity.DoCallBack("Login",
								true, jsContent.toString());
					}

					@Override
					public void onLoginError(String error) {
						QYMainActivity.mQYMainActivity.DoCallBack("Login",
								false, error);
					}

					@Override
					public void onLogout() {
						QYMainActivity.mQYMainActivity.DoCallBack("Logout",
								true, "{}");
					}

				});
			}
		});
	}

	@Override
	public String UploadUserData(String param) {
		// Queued like Pay; the return value is always null, so the game gets no direct result.
		Message msg = Message.obtain();
		msg.what = HANDLER_UPLOADUSERINFO;
		Bundle data = new Bundle();
		data.putString("uploadStr", param);
		msg.setData(data);
		handler.sendMessage(msg);
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		FQSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// FQSDK.onCreate is called before Init. Init's two callbacks record the result and report
		// it only if no earlier result was stored, then set m_initFlag so later DoInit calls can
		// resend it.
		FQSDK.onCreate(QYMainActivity.mActivity);
		FQSDK.Init(QYMainActivity.mActivity, new FQInitCallback() {
			@Override
			public void onSuccess() {
				m_isSDKInitSuccess = true;
				if (m_initFlag == 0) {
					QYMainActivity.mQYMainActivity.DoCallBack("DoInit",
							m_isSDKInitSuccess, "");
				}
				m_initFlag = 1;
			}

			@Override
			public void onError(String error) {
				m_isSDKInitSuccess = false;
				if (m_initFlag == 0) {
					QYMainActivity.mQYMainActivity.DoCallBack("DoInit",
							m_isSDKInitSuccess, "");
				}
				m_initFlag = 2;
			}
		});
		// Runs right after Init is started, without waiting for its callback.
		uploadPoint_Permission();
	}

	@Override
	public void onDestroy() {
		FQSDK.onDestory(QYMainActivity.mQYMainActivity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// For the back key, the activity finishes only when the SDK exit flow calls onSuccess. The
		// method returns false for every key, the back key included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FQSDK.exitFqSdk(QYMainActivity.mActivity, new FQExitCallback() {
				@Override
				public void onSuccess() {
					QYMainActivity.mActivity.finish();// 退出程序
				}
			});
		}
		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onPause() {
		FQSDK.onPause(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {
		FQSDK.onRestart(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
		FQSDK.onResume(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
		FQSDK.onStart(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onStop() {
		FQSDK.onStop(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void WriteNTD(String param) {
		// The path is built from the package name, e.g. package "a.b" gives "/data/data/a.b/NTD";
		// the param text is what gets written.
		String filePath = "/data/data/" + ToolActivity.GetPackageName() + "/NTD";
		ToolActivity.Logger("savePath:" + filePath);
		ToolActivity.Logger("dllPath:" + param);
		ToolActivity.WriteFile(filePath, param);
	}

	public void reqestFacebookFriends() {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FQSDK.reqestFacebookFriends(QYMainActivity.mActivity);
			}
		});
	}

	/**
	 * "_id" picks the FQEnum event type; any other value leaves event_type empty and the role info
	 * is still uploaded. levelUp also stores the time in whole seconds, e.g. 12345 ms gives "12".
	 */
	public void _UploadUserData(String param) {
		try {
			JSONObject json = new JSONObject(param);

			String event_type = "";
			FQRoleInfo roleInfo = new FQRoleInfo();
			switch (json.getString("_id")) {
			case "createRole":
				event_type = FQEnum.getInstance().TYPE_ROLE_CREATE();
				break;
			case "enterServer":
				event_type = FQEnum.getInstance().TYPE_ROLE_ENTER();
				break;
			case "levelUp":
				event_type = FQEnum.getInstance().TYPE_ROLE_LEVEL_UP();
				roleInfo.setLevelTime(String.valueOf(System.currentTimeMillis() / 1000));
				break;
			default:
				break;
			}

			roleInfo.setBalance(json.getString("balance"));
			roleInfo.setPartyName(json.getString("partyName"));
			roleInfo.setRoleId(json.getString("ActorID"));
			roleInfo.setRoleLevel(json.getString("ActorLevel"));
			roleInfo.setRoleName(json.getString("ActorName"));
			roleInfo.setVip(json.getString("vip"));
			roleInfo.setZoneId(json.getString("SID"));
			roleInfo.setZoneName(json.getString("ServerName"));
			roleInfo.setCreateTime(json.getString("RoleCreateTime"));

			FQSDK.uploadUserInfo(QYMainActivity.mActivity, event_type, roleInfo);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false,
					e.toString());
		}
	}

	/**
	 * "params" is optional; without it, null is passed as values. Each entry's key and value go
	 * into the Bundle as strings, and a repeated key keeps the later value, e.g. a=1 then a=2
	 * gives a="2". The log line is written only after the SDK call returns without an exception.
	 */
	public void countAdjustEvent(String jsonStr) {
		try {
			JSONObject o = new JSONObject(jsonStr);
			String eventName = o.getString("eventName");
			Bundle values = null;
			if (o.has("params")) {
				JSONArray params = o.getJSONArray("params");
				Bundle bundle = new Bundle();
				for (int i = 0; i < params.length(); i++) {
					JSONObject paramsObj = params.getJSONObject(i);
					String key = paramsObj.getString("key");
					String value = paramsObj.getString("value");
					bundle.putString(key, value);
				}
				values = bundle;
			}
			FQSDK.countAdjustEvent(eventName, values);
			ToolActivity.Logger("countAdjustEvent:" + jsonStr);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false,
					e.toString());
		}
	}

	/**
	 * Same parsing as countAdjustEvent, with the result sent to FQSDK.countFaceBookEvent.
	 */
	public void countFaceBookEvent(String jsonStr) {
		try {
			JSONObject o = new JSONObject(jsonStr);
			String eventName = o.getString("eventName");
			Bundle values = null;
			if (o.has("params")) {
				JSONArray params = o.getJSONArray("params");
				Bundle bundle = new Bundle();
				for (int i = 0; i < params.length(); i++) {
					JSONObject paramsObj = params.getJSONObject(i);
					String key = paramsObj.getString("key");
					String value = paramsObj.getString("value");
					bundle.putString(key, value);
				}
				values = bundle;
			}
			FQSDK.countFaceBookEvent(eventName, values);
			ToolActivity.Logger("countFaceBookEvent:" + jsonStr);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false,
					e.toString());
		}

	}

	public void offLinePay() {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	/**
	 * Same parsing as countAdjustEvent, with the result sent to FQSDK.countFirebaseEvent.
	 */
	public void countFirebaseEvent(String jsonStr) {
		try {
			JSONObject o = new JSONObject(jsonStr);
			String eventName = o.getString("eventName");
			Bundle values = null;
			if (o.has("params")) {
				JSONArray params = o.getJSONArray("params");
				Bundle bundle = new Bundle();
				for (int i = 0; i < params.length(); i++) {
					JSONObject paramsObj = params.getJSONObject(i);
					String key = paramsObj.getString("key");
					String value = paramsObj.getString("value");
					bundle.putString(key, value);
				}
				values = bundle;
			}
			FQSDK.countFirebaseEvent(eventName, values);
			ToolActivity.Logger("countFirebaseEvent:" + jsonStr);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false,
					e.toString());
		}
	}

	public void eventCount108(String jsonStr) {
		try {
			JSONObject o = new JSONObject(jsonStr);
			String eventName = o.getString("eventName");
			Bundle values = null;
			if (o.has("params")) {
				JSONArray params = o.getJSONArray("params");
				Bundle bundle = new Bundle();
				for (int i = 0; i < params.length(); i++) {
					JSONObject paramsObj = params.getJSONObject(i);
					String key = paramsObj.getString("key");
					String value = paramsObj.getString("value");
					bundle.putString(key, value);
				}
				values = bundle;
			}
			// "adjustId" is read after the Bundle is built but before the SDK call, so if it is
			// missing nothing is sent and an "Error" callback is raised.
			String adjustId = o.getString("adjustId");

			FQSDK.eventCount(eventName, values, adjustId);
			ToolActivity.Logger("eventCount108:" + jsonStr);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false,
					e.toString());
		}
	}

}
