/*
 * Bridges SDK_Interface to ShenQiSDK. onCreate starts init and installs one ShenQiSDK_Callback
 * that turns SDK events into DoCallBack messages tagged "DoInit", "Login", "Logout" or "Pay", or
 * ends the process on exit. Pay and UploadUserData parse the game's JSON and call the SDK directly
 * on the calling thread, with no Handler. The init outcome is kept in m_initFlag and
 * m_isSDKInitSuccess so that DoInit can repeat it to a caller that asks after the callback has
 * fired.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import org.json.JSONObject;

import pridevio.shenqisdk.ShenQiSDK;
import pridevio.shenqisdk.ShenQiSDK_Callback;
import pridevio.shenqisdk.ShenQiSDK_PayInfo;
import pridevio.shenqisdk.ShenQiSDK_UserExtraData;

public class SDK_ShenQi implements SDK_Interface {
	private boolean m_isSDKInitSuccess = false;
	/**
	 * Either init callback sets this to 1, so it only records that an answer came;
	 * m_isSDKInitSuccess records which one.
	 */
	private int m_initFlag = 0;
	@Override
	public void DoInit(){
		// Does nothing before the SDK has answered. The init callback sends "DoInit" itself, so a
		// game that calls DoInit after that callback receives the result twice.
		if(m_initFlag!=0){
			QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
		}
	}

	@Override
	public String ExecCmd(String cmd, String param) {
		return null;
	}

	@Override
	public void Login(String params) {
		// The login outcome comes back only through onLoginSucc or onLoginFailed, registered in
		// onCreate.
		ShenQiSDK.login(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void Logout(String params) {
		ShenQiSDK.logout(QYMainActivity.mActivity);
	}

	@Override
	public void Pay(String jsonStr) {
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			ShenQiSDK_PayInfo payInfo = new ShenQiSDK_PayInfo();
			payInfo.setBuyNum(1);//这个是购买的数量
			// The order ID is the current time in milliseconds as a string, so 1234567 ms gives
			// "1234567".
			payInfo.setOrderID(String.valueOf(System.currentTimeMillis()));//订单号
			// Values for "balance", "Amount" and "ActorLevel" that can't be read as int throw.
			// This one, like any other failure in Pay, is reported as a "Pay" failure carrying the
			// exception text rather than as "Error".
			payInfo.setCoinNum(jsonObj.getInt("balance"));//货币数量
			payInfo.setExtension(jsonObj.getString("CustomParam"));//透传自定义参数
			payInfo.setPrice(jsonObj.getInt("Amount"));//价格
			payInfo.setProductId(jsonObj.getString("ItemID"));//游戏内商品ID
			payInfo.setProductName(jsonObj.getString("ItemName"));//商品名称
			String desc = jsonObj.getString("Count") + jsonObj.getString("ItemName");
			payInfo.setProductDesc(desc);//商品描述
			payInfo.setRoleId(jsonObj.getString("ActorID"));//玩家角色id
			payInfo.setRoleLevel(jsonObj.getInt("ActorLevel"));//玩家等级
			payInfo.setRoleName(jsonObj.getString("ActorName"));//玩家游戏内的名称
			payInfo.setServerId(jsonObj.getString("SID"));//玩家的服id
			payInfo.setServerName(jsonObj.getString("ServerName"));//玩家的服务器名称
			payInfo.setVip(jsonObj.getString("ActorVip"));//玩家vip
			//不指定充值通知地址
			payInfo.setPayNotifyUrl("");
			// This call only starts the flow; the outcome reaches the game through the onPay
			// callbacks installed in onCreate.
			ShenQiSDK.pay(QYMainActivity.mActivity,payInfo);

		}catch (Exception e){
			ToolActivity.Logger(e.toString());
			QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, e.toString());
		}
	}

	@Override
	public void SetUserListener() {

	}


	@Override
	public String UploadUserData(String uploadStr) {
		try {
			JSONObject jsonobj = new JSONObject(uploadStr);
			String _id = jsonobj.getString("_id");
			ShenQiSDK_UserExtraData data = new ShenQiSDK_UserExtraData();
			String roleID = jsonobj.getString("ActorID");
			data.setMoneyNum(jsonobj.getInt("balance"));//角色当前剩余游戏币/钻石
			data.setRoleID(roleID);//角色ID
			data.setRoleName(jsonobj.getString("ActorName"));//角色名
			data.setRoleLevel(jsonobj.getString("ActorLevel"));//角色等级
			data.setServerID(jsonobj.getString("SID"));//服务器ID
			data.setServerName(jsonobj.getString("ServerName"));//服务器名
			data.setVip(jsonobj.getString("vip"));//vip等级

			// Only these four _id values call the SDK; any other value builds data and sends
			// nothing. enterServer and levelUp also need a "createTime" long. Exceptions are only
			// logged, so the game gets no callback for a failed report, and null is always
			// returned.
			switch (_id) {
				case "exitGame": {
					// A role id of "0" means no role, so exit receives null instead of the role
					// data.
					if(roleID.equals("0")){
						ToolActivity.Logger("sdk exit 1:"+data.toString() );
						ShenQiSDK.exit(QYMainActivity.mActivity, null);
					}else{
						ToolActivity.Logger("sdk exit 2:"+data.toString() );
						ShenQiSDK.exit(QYMainActivity.mActivity, data);
					}
					break;
				}
				case "exit": {
					ToolActivity.Logger("sdk onRoleExit:"+data.toString() );
					ShenQiSDK.onRoleExit(QYMainActivity.mActivity, data);
					break;
				}
				case "enterServer": {
					data.setRoleCreateTime(jsonobj.getLong("createTime"));
					ToolActivity.Logger("sdk onRoleEnter:"+data.toString() );
					ShenQiSDK.onRoleEnter(QYMainActivity.mActivity, data);
					break;
				}
				case "levelUp": {
					data.setRoleCreateTime(jsonobj.getLong("createTime"));
					// Level-up time is in seconds, so 12345678 ms gives 12345.
					data.setRoleLevelUpTime(System.currentTimeMillis()/1000);
					ToolActivity.Logger("sdk onRoleLevelUp:"+data.toString()  );
					ShenQiSDK.onRoleLevelUp(QYMainActivity.mActivity, data);
					break;
				}
			}
		} catch (Exception e) {
			ToolActivity.Logger(e.toString());
		}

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
		ShenQiSDK.initSDK(QYMainActivity.mQYMainActivity);
		ShenQiSDK.initListener(new ShenQiSDK_Callback() {
			@Override
			public void onExit(String s){
					ToolActivity.Logger("kill 进程了");
					QYMainActivity.mActivity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);

			}

			@Override
			public void onExitCanceled(String s){
			}

			@Override
			public void onInitFailed(String s){
				// Either init outcome sets the flag and reports "DoInit" at once.
				m_initFlag = 1;
				m_isSDKInitSuccess = false;
				QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
			}

			@Override
			public void onInitSucc(String s){
				m_initFlag = 1;
				m_isSDKInitSuccess = true;
				QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
			}

			@Override
			public void onLoginFailed(String s){
				ToolActivity.Logger("登录失败");
				QYMainActivity.mQYMainActivity.DoCallBack("Login", false, "");
			}

			@Override
			public void onLoginSucc(String s, String s2){
				// s is sent as "Token", Uid is left empty and s2 is only logged.
				ToolActivity.Logger("登录成功 sid:"+s + "  channel:"+s2);
				JSONObject jsonobj = new JSONObject();
				try {
					jsonobj.put("Token", s);
					jsonobj.put("Uid", "");
					QYMainActivity.mQYMainActivity.DoCallBack("Login", true, jsonobj.toString());
				}catch (Exception e){
					ToolActivity.Logger(e.toString());
					QYMainActivity.mQYMainActivity.DoCallBack("Login", false, e.toString());
				}
			}

			@Override
			public void onLogoutSucc(){
				ToolActivity.Logger("登出成功");
				QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
			}

			// Only onPaySuccess reports true; cancel, failure and an unknown result all send "Pay"
			// false with a short text payload.
			@Override
			public void onPayCancel(){
				ToolActivity.Logger("取消支付");
				QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, "取消支付");
			}

			@Override
			public void onPayFailure(){
				ToolActivity.Logger("支付失败");
				QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, "支付失败");
			}

			@Override
			public void onPaySuccess(){
				ToolActivity.Logger("支付成功");
				QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "支付成功");
			}

			@Override
			public void onPayUnknown(){
				ToolActivity.Logger("支付unknow");
				QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, "支付unknow");
			}
		});
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is passed to the game as "exitcallback" rather than to the SDK, and false
		// is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ToolActivity.Logger("点击了返回键");
			QYMainActivity.mQYMainActivity.DoCallBack("exitcallback", true, "");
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
		// Permission results are the only activity event forwarded to ShenQiSDK; the other
		// lifecycle hooks are empty.
		ShenQiSDK.onRequestPermissionsResult(QYMainActivity.mActivity, requestCode, permissions, grantResults);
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
}
