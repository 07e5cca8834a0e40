// Stand-in for LongZhu YYB's sign-in and billing SDK, which can't be had here: not signed in, unpaid, reports logged.
package com.qiyao.qysdklib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qiyao.qysdklib.bean.EventResultItem;
import com.qiyao.qysdklib.bean.PayParamItem;
import com.qiyao.qysdklib.callback.YSDKCallback;
import com.qiyao.qysdklib.common.EventParam;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.greenrobot.eventbus.EventBus;

public class QYSDKManager {
    private static final String TAG = "QYSDKManager";
    public static boolean isLogin = false;
    public static YSDKCallback userListener;
    public static YSDKCallback payCallback;
    /** The last login answer; none until the SDK has answered one. */
    public static UserLoginRet loginRecord;

    public static void init(Activity activity, String gameId, String channel) {
        Log.i(TAG, "init " + gameId + " " + channel);
    }

    public static void setUserListener(YSDKCallback callback) {
        userListener = callback;
    }

    public static void setBuglyListener(YSDKCallback callback) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void showLogin(Context context) {
        Log.i(TAG, "showLogin");
        UserLoginRet ret = new UserLoginRet();
        ret.ret = 1;
        userListener.OnLoginNotify(ret);
    }

    public static void getLoginRecord(UserLoginRet ret) {
        if (loginRecord == null) {
            ret.ret = 1;
            return;
        }
        ret.ret = loginRecord.ret;
        ret.open_id = loginRecord.open_id;
        ret.pf = loginRecord.pf;
        ret.pf_key = loginRecord.pf_key;
        ret.platform = loginRecord.platform;
        ret.access_token = loginRecord.access_token;
        ret.pay_token = loginRecord.pay_token;
    }

    public static void logout() {
        Log.i(TAG, "logout");
        loginRecord = null;
        EventBus.getDefault().post(new EventParam(10004, null, null));
    }

    public static boolean switchUser(boolean useLaunchedAccount) {
        Log.i(TAG, "switchUser " + useLaunchedAccount);
        return false;
    }

    public static void recharge(Context context, String payType, PayParamItem item, YSDKCallback callback) {
        Log.i(TAG, "recharge " + payType + " " + item);
        payCallback = callback;
        EventBus.getDefault().post(new EventParam(10005, new EventResultItem(false), null));
    }

    public static void loginReport(Activity activity, String sid, String roleId, String roleName) {
        Log.i(TAG, "loginReport sid=" + sid + " roleId=" + roleId + " roleName=" + roleName);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
