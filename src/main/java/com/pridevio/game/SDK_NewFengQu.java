/*
 * Bridges the game's string-based SDK_Interface calls to NewFQSDK. Login, logout and a few extra
 * commands are run on the UI thread through runOnUiThread. Pay and role reports are posted as
 * Messages to a Handler, then parsed from JSON into FQPayInfo and FQRoleInfo. Results go back to
 * the game through QYMainActivity.mQYMainActivity.DoCallBack with a tag such as "Login", "Pay" or
 * "Error". onCreate starts SDK init and stores the outcome in m_initFlag and m_isSDKInitSuccess,
 * which DoInit reads; the lifecycle hooks pass straight through to the SDK.
 */
package com.pridevio.game;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.newfqsdk.FQEnum;
import com.newfqsdk.FQExitCallback;
import com.newfqsdk.FQInitCallback;
import com.newfqsdk.FQPayCallback;
import com.newfqsdk.FQPayInfo;
import com.newfqsdk.FQRoleInfo;
import com.newfqsdk.FQUserCallback;
import com.newfqsdk.FQUserInfo;
import com.newfqsdk.NewFQSDK;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDK_NewFengQu implements SDK_Interface {
	/**
	 * Init state is 0 while no init result has arrived, 1 after onSuccess and 2 after onError;
	 * DoInit reports only once it is non-zero.
	 */
	private int m_initFlag = 0;
	private boolean m_isSDKInitSuccess = false;
	/**
	 * Written only by the SetGameQuitWindowHidden command and never read in this class.
	 */
	boolean m_isGameQuitWindowHidden = true;

	/**
	 * Message.what codes that handleMessage uses to choose between _UploadUserData and _Pay.
	 */
	private static final int HANDLER_UPLOADUSERINFO = 2;
	private static final int HANDLER_PAY = 3;
	/**
	 * Maps the "_id" field to an FQEnum role event type, copies the role fields from the JSON into
	 * an FQRoleInfo, then uploads it. An _id other than the three handled leaves type as the empty
	 * string, and the upload still happens. A missing key makes getString throw, so nothing is
	 * uploaded and an "Error" callback carries the exception text. The VIP level is read from
	 * "vip" here but from "ActorVip" in _Pay.
	 */
	public void _UploadUserData(String uploadStr) {
		try {
			JSONObject jsonobj = new JSONObject(uploadStr);
			String _id = jsonobj.getString("_id");
			String type = "";
			FQRoleInfo rInfo = new FQRoleInfo();
			switch (_id) {
				case "createRole":
					type = FQEnum.getInstance().TYPE_ROLE_CREATE();
					break;
				case "enterServer":
					type = FQEnum.getInstance().TYPE_ROLE_ENTER();
					break;
				case "levelUp":
					type = FQEnum.getInstance().TYPE_ROLE_LEVEL_UP();
					// Level-up time is in whole seconds, so 12345678 ms becomes "12345".
					rInfo.setLevelTime(String.valueOf(System.currentTimeMillis() / 1000));
					break;
			}

			rInfo.setBalance(jsonobj.getString("balance"));
			rInfo.setPartyName(jsonobj.getString("partyName"));
			rInfo.setRoleId(jsonobj.getString("ActorID"));
			rInfo.setRoleLevel(jsonobj.getString("ActorLevel"));
			rInfo.setRoleName(jsonobj.getString("ActorName"));
			rInfo.setVip(jsonobj.getString("vip"));
			rInfo.setZoneId(jsonobj.getString("SID"));
			rInfo.setZoneName(jsonobj.getString("ServerName"));
			rInfo.setCreateTime(jsonobj.getString("RoleCreateTime"));

			NewFQSDK.uploadUserInfo(QYMainActivity.mActivity, type, rInfo);
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

	/**
	 * Builds an FQPayInfo with an attached FQRoleInfo from one JSON object and starts payment. The
	 * SDK reports success as "Pay" with "{}" and failure as "Error" with its own message. A
	 * missing key throws before payFqSdk is reached and is also reported as "Error".
	 */
	private void _Pay(String jsonStr) {
		try {
			JSONObject jsonobj = new JSONObject(jsonStr);

			FQPayInfo pInfo = new FQPayInfo();
			pInfo.setExtraInfo(jsonobj.getString("CustomParam"));
			pInfo.setMoney(jsonobj.getString("Amount"));
			pInfo.setProductId(jsonobj.getString("productid"));
			pInfo.setProductName(jsonobj.getString("ItemName"));
			// The two strings are joined with no separator, so Count "10" and ItemName "Gems" give
			// "10Gems".
			String desc = jsonobj.getString("Count") + jsonobj.getString("ItemName");
			pInfo.setDesc(desc);

			FQRoleInfo rInfo = new FQRoleInfo();
			rInfo.setBalance(jsonobj.getString("balance"));
			rInfo.setPartyName(jsonobj.getString("partyName"));
			rInfo.setRoleId(jsonobj.getString("ActorID"));
			rInfo.setRoleLevel(jsonobj.getString("ActorLevel"));
			rInfo.setRoleName(jsonobj.getString("ActorName"));
			rInfo.setVip(jsonobj.getString("ActorVip"));
			rInfo.setZoneId(jsonobj.getString("SID"));
			rInfo.setZoneName(jsonobj.getString("ServerName"));
			rInfo.setCreateTime(jsonobj.getString("RoleCreateTime"));

			pInfo.setRoleInfo(rInfo);

			NewFQSDK.payFqSdk(QYMainActivity.mActivity, pInfo, new FQPayCallback() {

				@Override
				public void onError(String error) {
					QYMainActivity.mQYMainActivity.DoCallBack("Error", false, error);
				}

				@Override
				public void onSuccess() {
					QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
				}
			});
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

	// 上报与支付都通过消息转到该 Handler 所在线程执行
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A what code other than the two handled only reaches super.handleMessage.
			switch (msg.what) {
				case HANDLER_UPLOADUSERINFO: {
					// The key must match the one UploadUserData puts into the Bundle.
					String info = msg.getData().getString("uploadStr");
					_UploadUserData(info);
					break;
				}
				case HANDLER_PAY: {
					String jsonStr = msg.getData().getString("jsonStr");
					_Pay(jsonStr);
					break;
				}
			}
			super.handleMessage(msg);
		}
	};


	@Override
	public void Login(String params) {
                // Reports nothing itself; the login outcome reaches the game only through the
                // FQUserCallback installed by SetUserListener.
                QYMainActivity.mActivity.runOnUiThread(new Runnable(){

                    public void run() {
                NewFQSDK.login(QYMainActivity.mActivity);
                    }});
	}

	@Override
	public void Logout(String params) {
        QYMainActivity.mActivity.runOnUiThread(new Runnable(){

            public void run() {
                NewFQSDK.logout(QYMainActivity.mActivity );
            }});
	}

	@Override
	public void Pay(String jsonStr) {
		// The no-argument Handler constructor binds handler to the Looper of the thread that
		// created this object. Pay therefore returns at once, and _Pay runs later on that thread.
		Message message = Message.obtain();
		message.what = HANDLER_PAY;
		Bundle bundle = new Bundle();
		bundle.putString("jsonStr", jsonStr);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	@Override
	public void SetUserListener() {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {

				// Turns SDK user events into game callbacks. Login success becomes a JSON object
				// with Uid, Tstamp and Sign. Login failure passes the SDK's error under "Login",
				// and logout sends "Logout" with "{}".
				NewFQSDK.setUserListener(new FQUserCallback() {

					@Override
					public void onLoginError(String error) {
						QYMainActivity.mQYMainActivity.DoCallBack("Login", false, error);
					}

					@Override
					public void onLoginSuccess(FQUserInfo info) {
						JSONObject jsonobj = new JSONObject();
						try {
							jsonobj.put("Uid", info.getUid());
							jsonobj.put("Tstamp", info.getTimeStamp());
							jsonobj.put("Sign", info.getSign());

						}catch (Exception e){
							QYMainActivity.mQYMainActivity.DoCallBack("Login", false, e.toString());
						}
						QYMainActivity.mQYMainActivity.DoCallBack("Login", true, jsonobj.toString());
					}

					@Override
					public void onLogout() {
						QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
					}
				});
			}
		});
	}


	@Override
	public void DoInit() {
		// Before onCreate's init callback has stored a result, this does nothing; the callback
		// sends "DoInit" itself when it arrives.
		if(m_initFlag!=0){
			QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
		}
	}

	@Override
	public String ExecCmd(String cmd, String param) {
		// Every branch returns null. "eventCount", "Destory" and "Exit" are accepted but do
		// nothing, and unknown commands are only logged.
		switch (cmd) {
			case "WriteNTD": {
				WriteNTD(param);
				break;
			}
			case "eventCount": {
				break;
			}
			case "SetGameQuitWindowHidden": {
				// Sets the flag to true regardless of param.
				m_isGameQuitWindowHidden = true;
				break;
			}
			case "offLinePay": {
				offLinePay();
				break;
			}
			case "Destory": {
				break;
			}
			case "Exit": {
				break;
			}
			case "openNaverHome":{
			    openNaverHome();
			    break;
            }
            case "reqestFacebookFriends":{
			    reqestFacebookFriends();
			    break;
            }
            case "eventCount108": {
                eventCount108(param);
                break;
            }
			default: {
				ToolActivity.Logger("找不到ExecCmd：" + cmd);
				break;
			}
		}
		return null;
	}

	@Override
	public String UploadUserData(String uploadStr) {
		// Works the same way as Pay: the raw string travels in the Bundle under "uploadStr" and is
		// parsed later on the handler's thread, so null is returned before any upload happens.
		Message message = Message.obtain();
		message.what = HANDLER_UPLOADUSERINFO;
		Bundle bundle = new Bundle();
		bundle.putString("uploadStr", uploadStr);
		message.setData(bundle);
		handler.sendMessage(message);

		return null;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is forwarded to the SDK, whatever its request code.
		NewFQSDK.onActivityResult( requestCode,  resultCode,  data);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The SDK's onCreate runs before Init. The permission report below is sent once Init has
		// been started, not once it has finished.
		NewFQSDK.onCreate(QYMainActivity.mActivity);

		NewFQSDK.Init(QYMainActivity.mActivity, new FQInitCallback(){

			@Override
			public void onError(String error) {
				m_isSDKInitSuccess = false;
				// Only the first init result is sent from here; a later one still updates the
				// state that DoInit reads.
				if(m_initFlag == 0){
					QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
				}
				m_initFlag = 2;
			}

			@Override
			public void onSuccess() {
				m_isSDKInitSuccess = true;
				if(m_initFlag == 0){
					QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
				}
				m_initFlag = 1;
			}
		});

		//权限收集
		uploadPoint_Permission();
	}

	@Override
	public void onDestroy() {
		// Lifecycle hooks pass QYMainActivity.mQYMainActivity to the SDK, while the other SDK
		// calls in this class pass QYMainActivity.mActivity.
		NewFQSDK.onDestory(QYMainActivity.mQYMainActivity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// The back key starts the SDK's exit flow, and the activity finishes only on
			// FQExitCallback.onSuccess; false is returned for every key.
			NewFQSDK.exitFqSdk(QYMainActivity.mActivity, new FQExitCallback() {
				@Override
				public void onSuccess() {
					QYMainActivity.mActivity.finish();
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
		NewFQSDK.onPause(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {
		NewFQSDK.onRestart(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
		NewFQSDK.onResume(QYMainActivity.mQYMainActivity);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
		NewFQSDK.onStart(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onStop() {
		NewFQSDK.onStop(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}


    /**
     * These two wrappers only move the SDK call onto the UI thread; no result is sent back to the
     * game from here.
     */
    public void openNaverHome(){
        QYMainActivity.mActivity.runOnUiThread(new Runnable(){

            public void run() {
                NewFQSDK.openNaverHome(QYMainActivity.mActivity);
            }});
    }

    public void reqestFacebookFriends(){
        QYMainActivity.mActivity.runOnUiThread(new Runnable(){

            public void run() {
                NewFQSDK.reqestFacebookFriends(QYMainActivity.mActivity);
            }});
    }

    public void offLinePay(){

    }

	/**
	 * 系统权限打点：按电话、位置、存储三类权限分别上报事件。
	 */
	private void uploadPoint_Permission(){
		// The denied list is used first and the SDK's required list only when that is empty. Each
		// of the three categories is reported at most once, however many matching permissions
		// appear: READ_PHONE_STATE plus both location permissions runs _log for Call_rights and
		// Location_permission only.
		String[] permissionList = null;

		//优先使用自带的被拒权限列表，否则使用 SDK 要求的权限列表
		if(PermissionUtil.m_deniedPermissions != null && PermissionUtil.m_deniedPermissions.length > 0){
			permissionList = PermissionUtil.m_deniedPermissions;
			ToolActivity.Logger("权限来源：自带。数量:"+permissionList.length);
		}else if(NewFQSDK.RequirePremission != null && NewFQSDK.RequirePremission.length > 0){
			permissionList = NewFQSDK.RequirePremission;
			ToolActivity.Logger("权限来源：SDK。数量:"+permissionList.length);
		}else{
			return;
		}

		boolean isPhonePermission = false;
		boolean isGpsPermission = false;
		boolean isSCardPermission = false;


		if(permissionList == null || permissionList.length == 0){
			return;
		}

		// Matching compares exact permission strings from android.Manifest.permission.
		for (String item : permissionList) {
			if(Manifest.permission.READ_PHONE_STATE.equals(item)){
				isPhonePermission = true;
			}

			if(Manifest.permission.READ_EXTERNAL_STORAGE.equals(item) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(item) ){
				isSCardPermission = true;
			}

			if(Manifest.permission.ACCESS_FINE_LOCATION.equals(item) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(item) ){
				isGpsPermission = true;
			}
		}

		if(isPhonePermission){
			_log("Call_rights");
		}

		if(isGpsPermission){
			_log("Location_permission");
		}

		if(isSCardPermission){
			_log("Storage_permission");
		}

	}

	/**
	 * 按配置项上报事件，配置值格式为 "adjust点,事件名称"
	 * @param key 配置项名
     */
	private void _log(String key){
		// The config value is split on commas, with part 0 the tracking token and part 1 the event
		// name. "tok,Storage" therefore sends event "Storage" with an empty Bundle and token
		// "tok". An empty or absent value is only logged.
		String configValue = ToolActivity.GetAppConfig(QYMainActivity.mContext, key, "");

		if(configValue.length() == 0){
			ToolActivity.Logger("获取不到"+key);
			return;
		}

		String[] configParts = configValue.split(",");
		Bundle params = new Bundle();
		eventCount108_1(configParts[1], params, configParts[0]);	// 事件名称, 自定义参数, adjust点
	}

	/***
	 * 把 so 路径写入应用数据目录下的 NTD 文件
	 * @param dllPath so路径
     */
	public void WriteNTD(String dllPath){
        // The path is built from the package name, so package p gives /data/data/p/NTD, and the
        // file's content is the dllPath string itself.
        String savePath = "/data/data/" + ToolActivity.GetPackageName() + "/" + "NTD"; //存储
        ToolActivity.Logger("savePath:"+savePath);
        ToolActivity.Logger("dllPath:"+dllPath);
        ToolActivity.WriteFile(savePath,dllPath);
	}

	//eventType 事件类型
	private void eventCount108_1(String eventType, Bundle params, String customConfigEventToken){
		ToolActivity.Logger("eventCount108_1 eventName:"+eventType+"  adjId:"+customConfigEventToken);

		// Logs the event name and token, then forwards both with the Bundle to
		// NewFQSDK.eventCount.
		NewFQSDK.eventCount( eventType, params, customConfigEventToken);
	}

	/**
	 * 事件打点，参数格式：
	 * {
	 "eventName":"aaaa",
	 "params":[
	 {"key":"aaa","value":"111"},
	 {"key":"bbb","value":"222"}
	 ],
	 "adjustId":""
	 }
	 * @param jsonStr
	 */
	public void eventCount108(String jsonStr){
		try{
			// "params" is optional; without it, a null Bundle goes to the SDK. With it, each entry
			// becomes a string extra, and a repeated key keeps its last value. "eventName" and
			// "adjustId" are required: a missing one throws and is reported as "Error" without
			// sending the event.
			JSONObject jsonObj = new JSONObject(jsonStr);
			String eventName = jsonObj.getString("eventName");
			Bundle param = null;
			if(jsonObj.has("params")){
				JSONArray params = jsonObj.getJSONArray("params");
				param = new Bundle();
				for (int i = 0; i < params.length(); i++) {
					JSONObject item = params.getJSONObject(i);
					String key = item.getString("key");
					String value = item.getString("value");
					param.putString(key, value);
				}
			}

			String adjustId = jsonObj.getString("adjustId");
			NewFQSDK.eventCount(eventName, param, adjustId);
			ToolActivity.Logger("eventCount108:"+jsonStr);
		}catch (Exception e){
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

}
