// Stand-in for the Vietnam publisher's sign-in, billing and tracking SDK, which can't be had here: not signed in, unpaid, reports logged.
package com.yuenansdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class YueNanSDK {
    private static final String TAG = "YueNanSDK";
    public static YueNanSDK_Listener listener;

    public static void onCreate(Activity activity, String appId, YueNanSDK_Listener sdkListener) {
        Log.i(TAG, "onCreate appId=" + appId);
        listener = sdkListener;
    }

    public static void login() {
        Log.i(TAG, "login");
        listener.onError(1, "not signed in");
    }

    public static void logout() {
        Log.i(TAG, "logout");
        listener.onLogoutSucessful("");
    }

    public static void payment_with_state(String orderInfo) {
        Log.i(TAG, "payment_with_state " + orderInfo);
        listener.onError(2, "not paid");
    }

    public static void setUserConfig(String areaId, String areaName, String userId, String userName) {
        Log.i(TAG, "setUserConfig " + areaId + " " + areaName + " " + userId + " " + userName);
    }

    public static void trackCreateCharactor(Activity activity, String userId, String areaId) {
        Log.i(TAG, "trackCreateCharactor " + userId + " " + areaId);
    }

    public static void trackStartTutorial(Activity activity) {
        Log.i(TAG, "trackStartTutorial");
    }

    public static void trackReachALevel(Activity activity, String userId, String areaId, String level) {
        Log.i(TAG, "trackReachALevel " + userId + " " + areaId + " " + level);
    }

    public static void trackVipLevel(Activity activity, String userId, String areaId, String vip) {
        Log.i(TAG, "trackVipLevel " + userId + " " + areaId + " " + vip);
    }

    public static void trackFinishTutorial(Activity activity) {
        Log.i(TAG, "trackFinishTutorial");
    }

    public static void trackDownloadResourceStarted(Activity activity) {
        Log.i(TAG, "trackDownloadResourceStarted");
    }

    public static void trackDownloadResourceFinished(Activity activity) {
        Log.i(TAG, "trackDownloadResourceFinished");
    }

    public static void startExtractData(Activity activity) {
        Log.i(TAG, "startExtractData");
    }

    public static void finishExtractData(Activity activity) {
        Log.i(TAG, "finishExtractData");
    }

    public static void firstByteDownloadResource(Activity activity) {
        Log.i(TAG, "firstByteDownloadResource");
    }

    public static void downloadResourceByPercent(Activity activity, String percent) {
        Log.i(TAG, "downloadResourceByPercent " + percent);
    }

    public static void showStartGameScreen(Activity activity) {
        Log.i(TAG, "showStartGameScreen");
    }

    public static void customUrl(String url) {
        Log.i(TAG, "customUrl " + url);
    }

    public static void dashboardNew() {
        Log.i(TAG, "dashboardNew");
    }

    public static void shareToFaceBook() {
        Log.i(TAG, "shareToFaceBook");
    }

    public static void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
    }

    public static void onDestroy() {
    }
}
