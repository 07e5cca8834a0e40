// Stand-in for FengQu's new sign-in, billing and tracking SDK, which can't be had here: not signed in, unpaid, reports logged.
package com.newfqsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NewFQSDK {
    private static final String TAG = "NewFQSDK";
    public static FQInitCallback initCallback;
    public static FQUserCallback userCallback;
    public static FQPayCallback payCallback;

    /** The permissions that the SDK asks for and the user has not granted; none here. */
    public static String[] RequirePremission = new String[0];

    public static void Init(Activity activity, FQInitCallback callback) {
        initCallback = callback;
        callback.onSuccess();
    }

    public static void setUserListener(FQUserCallback callback) {
        userCallback = callback;
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login");
        if (userCallback != null) {
            userCallback.onLoginError("not signed in");
        }
    }

    public static void logout(Activity activity) {
        Log.i(TAG, "logout");
        if (userCallback != null) {
            userCallback.onLogout();
        }
    }

    public static void payFqSdk(Activity activity, FQPayInfo payInfo, FQPayCallback callback) {
        Log.i(TAG, "payFqSdk " + payInfo);
        payCallback = callback;
        callback.onError("not paid");
    }

    public static void uploadUserInfo(Activity activity, String type, FQRoleInfo roleInfo) {
        Log.i(TAG, "uploadUserInfo type=" + type + " " + roleInfo);
    }

    public static void eventCount(String eventName, Bundle values, String adjustId) {
        Log.i(TAG, "eventCount " + eventName + " " + values + " " + adjustId);
    }

    public static void openNaverHome(Activity activity) {
        Log.i(TAG, "openNaverHome");
    }

    public static void reqestFacebookFriends(Activity activity) {
        Log.i(TAG, "reqestFacebookFriends");
    }

    public static void exitFqSdk(Activity activity, FQExitCallback callback) {
        Log.i(TAG, "exitFqSdk");
        callback.onSuccess();
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestory(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
