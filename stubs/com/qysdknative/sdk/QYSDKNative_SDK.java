// Stand-in for LongZhu's native sign-in and billing SDK, which can't be had here: not signed in, unpaid, reports logged.
package com.qysdknative.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class QYSDKNative_SDK {
    private static final String TAG = "QYSDKNative_SDK";
    public static QYSDKNative_UserCallback userCallback;
    public static QYSDKNative_PayCallback payCallback;

    public static void init(Activity activity, QYSDKNative_UserCallback callback) {
        userCallback = callback;
        callback.onInitSuccess();
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login");
        userCallback.onLoginError("not signed in");
    }

    public static void logout(Context context) {
        Log.i(TAG, "logout");
        userCallback.onLogoutSuccess();
    }

    public static void pay(Context context, String price, String goods, String sid, String attach, QYSDKNative_PayCallback callback) {
        Log.i(TAG, "pay price=" + price + " goods=" + goods + " sid=" + sid + " attach=" + attach);
        payCallback = callback;
        callback.onError("not paid");
    }

    public static void loginReport(Context context, String sid, String roleId, String roleName) {
        Log.i(TAG, "loginReport sid=" + sid + " roleId=" + roleId + " roleName=" + roleName);
    }

    public static void showFloat(Activity activity) {
        Log.i(TAG, "showFloat");
    }

    public static void hideFloat(Activity activity) {
        Log.i(TAG, "hideFloat");
    }

    public static void destroyFloat() {
        Log.i(TAG, "destroyFloat");
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onDestroy() {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
