/*
 * Connects the game's SDK_Interface calls to the QYSDKManager and YSDK account and payment
 * library. Activity lifecycle calls are passed straight to QYSDKManager, while Login, Pay and
 * UploadUserData start SDK actions whose results come back later as EventBus events.
 * onMessageEvent turns those events into results sent to the game through
 * QYMainActivity.mQYMainActivity.DoCallBack. onCreate must run first, since it registers this
 * object with EventBus and initialises the SDK. The static QYSDKManager.isLogin flag is shared
 * with the SDK and keeps a login from being reported to the game twice.
 */
package com.pridevio.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.qiyao.qysdklib.QYSDKManager;
import com.qiyao.qysdklib.bean.EventResultItem;
import com.qiyao.qysdklib.bean.PayParamItem;
import com.qiyao.qysdklib.bean.PayResultItem;
import com.qiyao.qysdklib.callback.YSDKCallback;
import com.qiyao.qysdklib.common.EventParam;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SDK_LongZhuYYB implements SDK_Interface {

	@Override
	public void DoInit(){
		// Logs out any earlier session before reporting init. The "DoInit" success callback is
		// sent at once, without waiting for the logout result.
		Logout("");
		QYMainActivity.mQYMainActivity.DoCallBack("DoInit",true,"");
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		ToolActivity.Logger("longzhuyyb  oncreate");
		// Without this registration onMessageEvent never receives login, logout or pay results.
		// onDestroy removes it again.
		EventBus.getDefault().register(this);
		QYSDKManager.init(QYMainActivity.mActivity,"28","zzylsy");
		// Gives the SDK the intent that launched the activity. Intents that arrive later go
		// through onNewIntent.
		QYSDKManager.handleIntent(QYMainActivity.mActivity.getIntent());
		QYSDKManager.setUserListener(new YSDKCallback(QYMainActivity.mContext));
		QYSDKManager.setBuglyListener(new YSDKCallback(QYMainActivity.mContext));
	}

	@Override
	public void onResume(){
		QYSDKManager.onResume(QYMainActivity.mActivity);
	}

	@Override
	public void onPause() {
		QYSDKManager.onPause(QYMainActivity.mActivity);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onRestart() {
		QYSDKManager.onRestart(QYMainActivity.mActivity);
	}

	@Override
	public void onStop() {
		QYSDKManager.onStop(QYMainActivity.mActivity);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// onMessageEvent only reports a login while this flag is false, so clearing it lets a
		// later session report again. In this class only this method resets it.
		QYSDKManager.isLogin = false;
		QYSDKManager.onDestroy(QYMainActivity.mActivity);
	}


	@Override
	public void SetUserListener(){

	}

	@Override
	public void Login(String extraData){
		// A Handler made without a Looper argument uses the calling thread's Looper, so Login must
		// be called on a thread that has one. The login screen opens 500 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ToolActivity.Logger("QYSDKManager.showLogin");
				QYSDKManager.showLogin(QYMainActivity.mContext);
			}
		},500);
	}


	@Override
	public void Pay(String payParam){
		// A payType of exactly "yyb" goes to _PayYYB, and every other value goes to _PayLongZhu.
		// Bad JSON or a missing payType is reported as an "Error" callback, not as "Pay".
		try {
			JSONObject jsonparam = new JSONObject(payParam);
			String paytype=jsonparam.getString("payType");

			if (paytype.equals("yyb"))
			{
				_PayYYB(jsonparam);
			}
			else
			{
				_PayLongZhu(jsonparam);
			}
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}

	}

	@Override
	public String UploadUserData(String userData){
		try {
			JSONObject jsonparam = new JSONObject(userData);
			// All four keys are read before the switch, so a record missing ActorName fails into
			// the Error callback even when _id is "updateLev". Only "enterServer" sends anything
			// to the SDK. The method always returns null.
			String jsontyp = jsonparam.getString("_id");
			String jsonActorid = jsonparam.getString("ActorID");
			String jsonActorName = jsonparam.getString("ActorName");
			String jsonServerID = jsonparam.getString("SID");

			switch (jsontyp) {
				case "enterServer"://关键数值传入（进入游戏游戏上传）
					QYSDKManager.loginReport(QYMainActivity.mActivity,jsonServerID,jsonActorid,jsonActorName);
					break;
				case "updateLev":
					break;
			}
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}
		return null;
	}

	@Override
	public String ExecCmd(String cmdID, String cmdParam){
		return null;
	}

	@Override
	public void onBackPressed(){

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * @param buyInfo {
		    "SID"			:	服务器ID
            "Amount"		:	要充值的金额，单位为分
            "CustomParam"	:	额外自定义字段，这个是根据游戏需求自己加的
            "Count"         :   增加元数量
            "ItemName"      :   增加元名称
	    }
	 */
	 private void _PayLongZhu(JSONObject buyInfo){
	 	try	{
		    PayParamItem payData = new PayParamItem();
	        // Integer division from fen to whole yuan. For example, Amount 650 gives fee 6, and
	        // the remaining 50 fen are dropped.
	        int fee = buyInfo.getInt("Amount")/100;
        	ToolActivity.Logger("fee:" + fee);
	        payData.fee = fee+"";//充值金额(单位：元)
	        // Count and ItemName are joined with no separator, so "60" and "元宝" become "60元宝".
	        // Both are read with getString.
	        payData.goods=buyInfo.getString("Count")+buyInfo.getString("ItemName");
	        payData.sid = buyInfo.getString("SID");// 游戏服ID

			payData.attach=buyInfo.getString("CustomParam");

			// The payment result comes back later as a pay event handled in onMessageEvent, not
			// from this call.
			QYSDKManager.recharge(QYMainActivity.mContext,"7yw",payData,new YSDKCallback(QYMainActivity.mContext));
		}
		catch (Exception e)
		{
            QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}
    }

    private void _PayYYB(JSONObject buyInfo){
	 	try	{
		    PayParamItem payData = new PayParamItem();
	        payData.zoneId = buyInfo.getString("SID");// 游戏服ID
	        // This path divides by 10 instead of 100, so Amount 650 gives fee 65.
	        int fee = buyInfo.getInt("Amount")/10;
	        ToolActivity.Logger("fee:" + fee);
	        payData.fee = fee+"";
	        payData.attach = buyInfo.getString("CustomParam");

			QYSDKManager.recharge(QYMainActivity.mContext,"yyb",payData,new YSDKCallback(QYMainActivity.mContext));
		}
		catch (Exception e)
		{
            QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}
    }

    private void exitGame() {
        // The activity is finished first, then the process is killed, so System.exit is only
        // reached if killProcess returns.
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

	@Override
	public void onNewIntent(Intent intent){
		// QYSDKManager intent
		QYSDKManager.handleIntent(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventParam event) {
		// 登录的事件回调
		if (event.getType() == 10003) {
			// On a successful login event, the stored login record is read back to get the tokens.
			// If its ret is nonzero, the session is logged out and the game gets no "Login"
			// callback at all.
			EventResultItem result = (EventResultItem) event.getArgs();
			if (result != null)
				if (result.isSucc) {
					ToolActivity.Logger("EventParam.EventType.LoginCallback succ1");
					UserLoginRet ret = new UserLoginRet();
					QYSDKManager.getLoginRecord(ret);
					if (ret.ret != 0) {
						QYSDKManager.logout();
						return;
					}
					ToolActivity.Logger("EventParam.EventType.LoginCallback succ2");
					// While isLogin is already true, further success events send nothing to the
					// game.
					if (!QYSDKManager.isLogin) {
						QYSDKManager.isLogin=true;
						String openId = ret.open_id;
						String accessToken = ret.getAccessToken();
						String pf = ret.pf;
						String pfKey = ret.pf_key;
						String payToken = ret.getPayToken();
						String loginType = "";
						// A platform of 1 becomes "qq" and 2 becomes "wechat". Any other value
						// sends an empty loginType.
						if (ret.platform == 1) {
							loginType = "qq";
						} else if (ret.platform == 2) {
							loginType = "wechat";
						}

						JSONObject jobj = new JSONObject();
						try {
							jobj.put("uid", openId);
							jobj.put("accessToken", accessToken);
							jobj.put("loginType", loginType);
							jobj.put("payToken", payToken);
							jobj.put("pf", pf);
							jobj.put("pf_key", pfKey);

                            QYMainActivity.mQYMainActivity.DoCallBack("Login",true,jobj.toString());
							ToolActivity.Logger("EventParam.EventType.LoginCallback succ3");
						} catch (Exception e) {
                            // This branch runs only if building the JSON throws. isLogin has
                            // already been set by then, so a later success event will not retry
                            // the report.
                            QYMainActivity.mQYMainActivity.DoCallBack("Login",false,e.toString());
							ToolActivity.Logger("EventParam.EventType.LoginCallback succ fail");
						}
					}
				} else {
					ToolActivity.Logger("EventParam.EventType.LoginCallback fail");
                    // A failure event sends "{}" as its payload, the same as the logout and pay
                    // callbacks.
                    QYMainActivity.mQYMainActivity.DoCallBack("Login",false,"{}");
				}
		}

		//注销的事件回调
		if (event.getType() == 10004) {
			// Reports the logout to the game on the UI thread with an empty JSON payload.
			QYMainActivity.mActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ToolActivity.Logger("EventParam.EventType.LogoutCallback");
                    QYMainActivity.mQYMainActivity.DoCallBack("Logout",true,"{}");
				}
			});
		}

		// 支付的事件回调
		if (event.getType() == 10005) {
			EventResultItem result = (EventResultItem) event.getArgs();
			if (result != null) {
				// A null result sends no callback. A success whose PayResultItem is null also
				// sends nothing, so the game only hears "Pay" true when both objects are present.
				if(result.isSucc)
				{
					PayResultItem payResult=(PayResultItem) event.getArgs2();
					if(payResult!=null)
					{
						QYMainActivity.mQYMainActivity.DoCallBack("Pay",true,"{}");
					}
				}
				else
				{

					QYMainActivity.mQYMainActivity.DoCallBack("Pay",false,"{}");
				}
			}
		}

		//异账号提示需要展示的事件回调
		if (event.getType() == 10007) {
			ToolActivity.Logger("EventParam.EventType.ShowDiffLogin");
			showDiffLogin();
		}

		//非异账号强制走的登录事件
		if (event.getType() == 10008) {
			ToolActivity.Logger("EventParam.EventType.Login");
			// The event's args are cast to ePlatform and passed straight to YSDK login, so any
			// other type in args throws a ClassCastException here.
			YSDKApi.login((ePlatform) event.getArgs());
		}
	}

	/**
	 * 弹出异账号二次确认框
	 */
	private void showDiffLogin() {
		QYMainActivity.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builderDiff = new AlertDialog.Builder(
						QYMainActivity.mActivity);
				builderDiff.setTitle("异账号提示");
				builderDiff.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
				builderDiff.setPositiveButton("本地账号",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Toast.makeText(QYMainActivity.mActivity,
										"选择使用本地账号", Toast.LENGTH_SHORT).show();
								// Passing false keeps the account stored on the device. If the
								// switch is refused, the session is logged out.
								boolean ret = QYSDKManager
										.switchUser(false);
								if (!ret) {
									QYSDKManager.logout();
								}
							}
						});

				builderDiff.setNeutralButton("拉起账号",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Toast.makeText(QYMainActivity.mActivity,
										"选择使用拉起账号", Toast.LENGTH_SHORT).show();
								// Passing true switches to the account that launched the app. If
								// the switch fails, the session is logged out, as with the
								// local-account choice.
								boolean ret = QYSDKManager.switchUser(true);
								if (!ret) {
									QYSDKManager.logout();
								}
							}
						});
				builderDiff.show();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back opens an exit confirmation dialog. Only the confirm button calls exitGame;
		// cancel just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(QYMainActivity.mContext)  
            .setTitle("退出游戏")  
            .setMessage("您确定要退出游戏么?")  
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
                @Override  
                public void onClick(DialogInterface dialog, int which) {  
                    exitGame();  
                }  
            })  
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override  
                public void onClick(DialogInterface dialog, int which) {  
                    dialog.dismiss();  
                }  
            })  
            .show();
		}		
		// Returns false for every key, back included, so what happens next is left to the caller.
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void Logout(String extraData){
		ToolActivity.Logger("longzhu logout");
		QYSDKManager.logout();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Passes results from activities the SDK started, such as login pages, back to
		// QYSDKManager.
		QYSDKManager.onActivityResult(requestCode, resultCode, data);
	}

}
