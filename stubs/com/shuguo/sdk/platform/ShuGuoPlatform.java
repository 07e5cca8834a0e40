// Stand-in for ShuGuo's sign-in and billing platform, which can't be had here: not signed in, unpaid, reports logged.
package com.shuguo.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.shuguo.sdk.PayParams;
import com.shuguo.sdk.UserExtraData;

public class ShuGuoPlatform {
    private static final String TAG = "ShuGuoPlatform";
    private static final ShuGuoPlatform INSTANCE = new ShuGuoPlatform();
    /** The platform's answer codes, as the adapter reads them. */
    private static final int INIT_SUCCESS = 1, LOGIN_FAILED = 5, PAY_FAILED = 11;
    public ShuGuoInitListener listener;

    public static ShuGuoPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ShuGuoInitListener initListener) {
        listener = initListener;
        initListener.onInitResult(INIT_SUCCESS, "init done");
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        listener.onLoginResult(LOGIN_FAILED, null);
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        listener.onPayResult(PAY_FAILED, "not paid");
    }

    public void submitExtraData(UserExtraData data) {
        Log.i(TAG, "submitExtraData " + data);
    }

    public void exitSDK(ShuGuoExitListener exitListener) {
        Log.i(TAG, "exitSDK");
        exitListener.onGameExit();
    }
}
