// Stand-in for LongZhu's web-view sign-in and billing SDK, which can't be had here: not signed in, unpaid, reports logged.
package com.qiyao.webviewsdklib;

import android.content.Context;
import android.util.Log;

import com.qiyao.webviewsdklib.common.EventParam;

import org.greenrobot.eventbus.EventBus;

public class WebViewSDK {
    private static final String TAG = "WebViewSDK";

    public static void Login(Context context, String gameId, String pkg) {
        Log.i(TAG, "Login gameId=" + gameId + " pkg=" + pkg);
        EventBus.getDefault().post(new EventParam(10006, null));
    }

    public static void setLogoutWithLoginPage(Context context, boolean logout, boolean showLoginPage) {
    }

    public static void Logout(Context context) {
        Log.i(TAG, "Logout");
        EventBus.getDefault().post(new EventParam(10007, null));
    }

    public static void Pay(Context context, String uid, String price, String goods, String sid, String attach) {
        Log.i(TAG, "Pay uid=" + uid + " price=" + price + " goods=" + goods + " sid=" + sid + " attach=" + attach);
        EventBus.getDefault().post(new EventParam(10008, null));
    }

    public static void LoginReport(Context context, String sid, String roleId, String roleName) {
        Log.i(TAG, "LoginReport sid=" + sid + " roleId=" + roleId + " roleName=" + roleName);
    }
}
