// Stand-in for LG's overseas sign-in, billing and tracking SDK, which can't be had here: not signed in, unpaid, events logged.
package com.lg_haiwai_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class LGHaiWaiSDK {
    private static final String TAG = "LGHaiWaiSDK";
    public static LGHaiWaiSDK_UserCallback userCallback;
    public static LGHaiWaiSDK_PayCallback payCallback;

    public static void init(Context context, LGHaiWaiSDK_UserCallback callback) {
        userCallback = callback;
    }

    public static void login(Context context) {
        Log.i(TAG, "login");
        userCallback.onLoginError("not signed in");
    }

    public static void logout(Activity activity) {
        Log.i(TAG, "logout");
        userCallback.onLogoutSuccess();
    }

    public static void pay(Activity activity, String productId, LGHaiWaiSDK_PayCallback callback) {
        Log.i(TAG, "pay productId=" + productId);
        payCallback = callback;
        callback.onError("not paid");
    }

    public static void trackEvent(Activity activity, String adjustId, Bundle values) {
        Log.i(TAG, "trackEvent " + adjustId + " " + values);
    }
}
