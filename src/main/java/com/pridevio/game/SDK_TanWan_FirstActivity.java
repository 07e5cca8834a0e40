package com.pridevio.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tanvansdk.TanVanPermissionCallBackListener;
import com.tanvansdk.TanVanSDK;

/**
 * Entry gate that runs the TanVan permission check. QYMainActivity is started only when every
 * required permission is granted; otherwise this activity stays.
 */
public class SDK_TanWan_FirstActivity extends Activity{
	/**
	 * Static so the listener can reach this activity. It is cleared after finish, and when this
	 * activity is destroyed, so a finished or destroyed activity is not kept.
	 */
	static SDK_TanWan_FirstActivity TVActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TVActivity=this;
		TanVanSDK.initPermission();
		
		TanVanSDK.checkStartMustPermission(this, new TanVanPermissionCallBackListener() {//权限检测
			@Override
			public void onPCBResult(boolean isAllPermission) {//权限取得结果回调
				if(isAllPermission){//全部权限都获取到再进入游戏
					//加载游戏主Activity
					Intent intent = new Intent(TVActivity,QYMainActivity.class);
					startActivity(intent);
					// Zero animations make the switch to the game activity show no transition.
					TVActivity.overridePendingTransition(0, 0);
					TVActivity.finish();
					TVActivity=null;
				}
			}
		});
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Forwards grant results to TanVanSDK. Without this call the SDK never receives the user's
	    // answer.
	    TanVanSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TVActivity=null;
	}
}
