// Stand-in for ShengShi's unite sign-in and billing SDK, which can't be had here: no sign-in or payment answer, reports logged.
package com.sgame.unitesdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class SGameUniteSDK {
    private static final String TAG = "SGameUniteSDK";
    public static SDKInterface.SDKCallback callback;

    public static void init(Activity activity, String appId, String appKey, SDKInterface.SDKCallback sdkCallback) {
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
        callback = sdkCallback;
    }

    /** The SDK has no login failure answer: a user who does not sign in leaves it silent. */
    public static void showLoginView(Activity activity) {
        Log.i(TAG, "showLoginView");
    }

    public static void logout() {
        Log.i(TAG, "logout");
        callback.logout();
    }

    /** The SDK has no payment answer: an unpaid order leaves it silent. */
    public static void showPayment(Activity activity, int amount, int ratio, String itemName, String uid, String roleId,
                                   String serverId, String roleLevel, String vip, String orderId, String extension) {
        Log.i(TAG, "showPayment amount=" + amount + " ratio=" + ratio + " itemName=" + itemName + " uid=" + uid + " roleId=" + roleId
                + " serverId=" + serverId + " roleLevel=" + roleLevel + " vip=" + vip + " orderId=" + orderId + " extension=" + extension);
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
                                   String zoneName, String createTime) {
        Log.i(TAG, "setRoleData roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel + " zoneId=" + zoneId
                + " zoneName=" + zoneName + " createTime=" + createTime);
    }

    public static void onExit(Activity activity, SDKInterface.SDKExitCallback exitCallback) {
        Log.i(TAG, "onExit");
        exitCallback.onExit(true);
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

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
