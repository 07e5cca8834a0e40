/*
 * Declares two groups of calls every adapter must take: the game-facing commands (init, login,
 * logout, pay, user listener, free-form commands and user data upload) and the activity callbacks.
 * ExecCmd and UploadUserData hand a String back to the caller; the other commands return nothing.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * One publisher SDK adapter: QYMainActivity hands it the game's commands and the activity's
 * callbacks.
 */
public interface SDK_Interface {
	void DoInit();

	void Login(String params);

	void Logout(String params);

	void Pay(String jsonStr);

	void SetUserListener();

	String ExecCmd(String cmd, String param);

	String UploadUserData(String uploadStr);

	/**
	 * From here on the methods share the names and parameters of Activity callbacks, so an adapter
	 * can react to each lifecycle, input and permission event the activity passes on.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void onConfigurationChanged(Configuration newConfig);

	void onCreate(Bundle savedInstanceState);

	void onDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);

	void onNewIntent(Intent intent);

	void onPause();

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onRestart();

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onStart();

	void onStop();

	void onWindowFocusChanged(boolean hasFocus);
}
