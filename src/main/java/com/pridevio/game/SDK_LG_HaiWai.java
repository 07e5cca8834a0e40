/*
 * Connects the game's SDK_Interface calls to LGHaiWaiSDK, with the same Handler queue and
 * DoCallBack reporting as the other SDK classes. onCreate calls LGHaiWaiSDK.init with a user
 * callback that reports Login and Logout results, and it marks init as succeeded as soon as init
 * returns, without waiting for any answer. Pay sends only the product id. Back-key handling shows
 * a confirm dialog, and confirming ends the process.
 */
package com.pridevio.game;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.lg_haiwai_sdk.LGHaiWaiSDK;
import com.lg_haiwai_sdk.LGHaiWaiSDK_PayCallback;
import com.lg_haiwai_sdk.LGHaiWaiSDK_PayResultItem;
import com.lg_haiwai_sdk.LGHaiWaiSDK_UserCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDK_LG_HaiWai implements SDK_Interface {
	/**
	 * Both are set only in onCreate, to 1 and true, so before onCreate DoInit reports nothing and
	 * after it DoInit always reports success.
	 */
	private int m_initFlag = 0;
	private boolean m_isSDKInitSuccess = false;
	boolean m_isGameQuitWindowHidden = true;
	private static final int HANDLER_UPLOADUSERINFO = 2;
	private static final int HANDLER_PAY = 3;

	/**
	 * Runs on the looper of the thread that constructs this object; Pay and UploadUserData post
	 * here so their work runs on that thread.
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
			super.handleMessage(msg);
		}
	};

	/**
	 * Only "productid" is read, and a missing one is reported as "Error". On success the SDK's
	 * result item is dropped and "Pay" is sent with "{}".
	 */
	private void _Pay(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);

			String productid = json.getString("productid");

			LGHaiWaiSDK.pay(QYMainActivity.mActivity, productid , new LGHaiWaiSDK_PayCallback() {
				@Override
				public void onSuccess(LGHaiWaiSDK_PayResultItem data) {
					QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
				}

				@Override
				public void onError(String error) {
					QYMainActivity.mQYMainActivity.DoCallBack("Error", false, error);
				}
			});
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

	private void _log(String tag) {
	}

	/**
	 * Ends the app outright: after finish() the process kills itself by its own pid, so cleanup
	 * that finish() would schedule is not guaranteed to run.
	 */
	private void exitGame() {
		QYMainActivity.mActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Sorts the denied permissions into phone, storage and location groups the same way as the
	 * other SDK classes, and calls _log once per group that has a denial.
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
			if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(s) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
				storage = true;
			}
			if (Manifest.permission.ACCESS_FINE_LOCATION.equals(s) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(s)) {
				location = true;
			}
		}
		if (phoneState) {
			_log("Call_rights");
		}
		if (location) {
			_log("Location_permission");
		}
		if (storage) {
			_log("Storage_permission");
		}
	}

	@Override
	public void DoInit() {
		// Reports the stored init result, which after onCreate is always success.
		if (m_initFlag != 0)
			QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
	}

	@Override
	public String ExecCmd(String Cmd, String param) {
		// Handles fewer commands than the other SDK classes; names such as countAdjustEvent fall
		// to the default branch and are only logged. Always returns null.
		switch (Cmd) {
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
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Login is given mContext while logout is given mActivity; the results come back
				// through the user callback passed to init in onCreate.
				LGHaiWaiSDK.login(QYMainActivity.mContext);
			}
		});
	}

	@Override
	public void Logout(String param) {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LGHaiWaiSDK.logout(QYMainActivity.mActivity);
			}
		});
	}

	@Override
	public void Pay(String param) {
		Message msg = Message.obtain();
		msg.what = HANDLER_PAY;
		Bundle data = new Bundle();
		data.putString("jsonStr", param);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	public void SetUserListener() {

	}

	@Override
	public String UploadUserData(String param) {
		// Queued on handler like Pay; always returns null.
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

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The callback passed to init also serves as the login listener, sending "Login" with the
		// SDK's data string or error, and "Logout" with "{}".
		LGHaiWaiSDK.init(QYMainActivity.mContext, new LGHaiWaiSDK_UserCallback() {
			public void onLoginSuccess(String data) {
				QYMainActivity.mQYMainActivity.DoCallBack("Login", true, data);
			}

			public void onLoginError(String error) {
				QYMainActivity.mQYMainActivity.DoCallBack("Login", false, error );
			}

			public void onLogoutSuccess() {
				QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
			}
		});
		// Set unconditionally once init returns; no SDK callback confirms that init succeeded.
		m_isSDKInitSuccess = true;
		m_initFlag = 1;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// The back key always opens the dialog and returns false; "sure" calls exitGame and "no"
		// just dismisses.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(QYMainActivity.mContext).setTitle("exit game").setMessage("exit game?").setPositiveButton("sure", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					exitGame();
				}
			}).setNegativeButton("no", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}
		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void WriteNTD(String param) {
		String filePath = "/data/data/" + ToolActivity.GetPackageName() + "/NTD";
		ToolActivity.Logger("savePath:" + filePath);
		ToolActivity.Logger("dllPath:" + param);
		ToolActivity.WriteFile(filePath, param);
	}

	public void reqestFacebookFriends() {
	}

	/**
	 * Valid JSON is parsed and discarded; only a parse failure has an effect, an "Error" callback.
	 */
	public void _UploadUserData(String param) {
		try {
			new JSONObject(param);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

	/**
	 * "eventName" must be present because getString throws without it, but only adjustId and the
	 * params Bundle are passed to trackEvent; a missing "params" key gives null values.
	 */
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
			String adjustId = o.getString("adjustId");

			LGHaiWaiSDK.trackEvent(QYMainActivity.mActivity,adjustId ,values);
			ToolActivity.Logger("eventCount108:" + jsonStr);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

}
