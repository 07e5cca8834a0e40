/*
 * Stands in for SDK_Interface in builds with no channel SDK. DoInit reports success at once with
 * "{}". onKeyDown forwards every key code to the game as "OnKeyDown_Native" and logs it. Every
 * other method does nothing or returns null, so this class never sends a Login, Pay or Logout
 * callback.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class SDK_None implements SDK_Interface {

	public SDK_None(){
	}

	@Override
	public void DoInit() {
		QYMainActivity.mQYMainActivity.DoCallBack("DoInit", true, "{}");
	}

	@Override
	public void Login(String params) {
	}

	@Override
	public void Logout(String params) {

	}

	@Override
	public void Pay(String jsonStr) {

	}

	@Override
	public void SetUserListener() {

	}
	
	@Override
	public String ExecCmd(String cmd, String param) {
		return null;
	}

	@Override
	public String UploadUserData(String uploadStr) {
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
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key code is sent as its decimal string, so KEYCODE_BACK gives "4"; false is returned
		// for every key.
		QYMainActivity.mQYMainActivity.DoCallBack("OnKeyDown_Native", true, String.valueOf(keyCode));
		QYMainActivity.Logger("Android onKeyDown:"+keyCode);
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
}
