/*
 * Connects the game's SDK_Interface calls to SGameUniteSDK and passes results back through
 * QYMainActivity.mQYMainActivity.DoCallBack with a name, a success flag and a payload string.
 * onCreate has to run before login: it loads the app id and key and calls SGameUniteSDK.init,
 * which registers the login and logout callbacks. The login callback stores uid, token and account
 * in static fields, and Pay sends uid to the SDK. Lifecycle events are forwarded using
 * QYMainActivity.mActivity.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sgame.unitesdk.SDKInterface;
import com.sgame.unitesdk.SGameUniteSDK;

import org.json.JSONObject;

public class SDK_ShengShi_SGame implements SDK_Interface {
    /**
     * Only loginFinish writes these fields, and they are shared by all instances. Until a login
     * finishes, Pay sends a null uid.
     */
    private static String account;
    private static String appId;
    private static String appKey;
    private static String token;
    private static String uid;

    /**
     * Runs only after the SDK exit prompt confirms. It finishes the activity, then ends the
     * process.
     */
    private void exitGame() {
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Reports success immediately. Actual SDK initialisation is done in onCreate.
     */
    public void DoInit() {
        QYMainActivity.mQYMainActivity.DoCallBack("DoInit", true, "");
    }

    /**
     * No commands are handled here, and every action yields null.
     */
    public String ExecCmd(String Action, String Params) {
        return null;
    }

    public void Login(String obj) {
        SGameUniteSDK.showLoginView(QYMainActivity.mActivity);
    }

    public void Logout(String obj) {
        SGameUniteSDK.logout();
    }

    public void Pay(String obj) {
        try {
            // All keys read below are required, Count included. getInt and getString throw
            // JSONException on a missing key or an unconvertible value, and the catch below
            // reports it.
            JSONObject jo = new JSONObject(obj);
            int Amount = jo.getInt("Amount");
            String Count = jo.getString("Count");
            String ItemName = jo.getString("ItemName");
            int Ratio = jo.getInt("Ratio");
            String CustomParam = jo.getString("CustomParam");
            String ActorID = jo.getString("ActorID");
            String SID = jo.getString("SID");
            String ActorLevel = jo.getString("ActorLevel");
            String ActorVip = jo.getString("ActorVip");
             // The order id is the current time in milliseconds as text, so 1234567890123 becomes
             // "1234567890123".
             String orderID = System.currentTimeMillis() + "";
            // The CustomParam value is sent as the SDK's channel extra field.
            String orderChannelEx = jo.getString("CustomParam");
            SGameUniteSDK.showPayment(QYMainActivity.mActivity, Amount, Ratio, ItemName, uid, ActorID, SID, ActorLevel, ActorVip, orderID, orderChannelEx);
        } catch (Exception ex) {
            // Parse or SDK failures are logged and reported as an Error callback carrying the
            // exception text.
            ToolActivity.Logger(String.format("请求支付发生错误：%s", ex.toString()));
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
        }
    }

    public void SetUserListener() {
    }

    /**
     * Requires roleId, roleName, roleLevel, zoneId, zoneName and createTime. It always returns the
     * empty string, and failures show up only as an Error callback.
     */
    public String UploadUserData(String obj) {
        try {
            JSONObject jo = new JSONObject(obj);
            String roleId = jo.getString("roleId");
            String roleName = jo.getString("roleName");
            String roleLevel = jo.getString("roleLevel");
            String zoneId = jo.getString("zoneId");
            String zoneName = jo.getString("zoneName");
            String createTime = jo.getString("createTime");
            SGameUniteSDK.setRoleData(QYMainActivity.mActivity, roleId, roleName, roleLevel, zoneId, zoneName, createTime);
        } catch (Exception ex) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
            ToolActivity.Logger(String.format("UploadUserData ERROR：%s", ex.toString()));
        }
        return "";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGameUniteSDK.onActivityResult(QYMainActivity.mActivity, requestCode, resultCode, data);
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onCreate(Bundle savedInstanceState) {
        SGameUniteSDK.onCreate(QYMainActivity.mActivity);
        appId = ToolActivity.GetAppConfig(QYMainActivity.mContext, "shengshi_appid", "获取不到shengshiappid");
        appKey = ToolActivity.GetAppConfig(QYMainActivity.mContext, "shengshi_appkey", "获取不到shengshi_appkey");
        ToolActivity.Logger("shengshi_appid:" + appId);
        // loginFinish and logout below can be called only once this init has registered them.
        SGameUniteSDK.init(QYMainActivity.mActivity, appId, appKey, new SDKInterface.SDKCallback() {
            // Parameters named token and account shadow the static fields, hence the
            // class-qualified assignments. The game receives a JSON object with the keys uid,
            // token and account under LoginCallback.
            public void loginFinish(String sid, String token, String account) {
                uid = sid;
                SDK_ShengShi_SGame.token = token;
                SDK_ShengShi_SGame.account = account;
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("uid", uid);
                    jo.put("token", token);
                    jo.put("account", account);
                    String Params = jo.toString();
                    QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", true, Params);
                } catch (Exception ex) {
                    QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", false, ex.toString());
                }
            }

            public void logout() {
                // A logout from the SDK side is reported as LogoutCallBack with an empty JSON
                // object.
                QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", true, "{}");
            }
        });
    }

    public void onDestroy() {
        SGameUniteSDK.onDestroy(QYMainActivity.mActivity);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. It triggers the SDK exit prompt, and only a true answer
        // calls exitGame.
        if (keyCode == 4) {
            SGameUniteSDK.onExit(QYMainActivity.mActivity, new SDKInterface.SDKExitCallback() {
                public void onExit(boolean b) {
                    if (b) {
                        exitGame();
                    }
                }
            });
        }
        // Always false, so no key is reported as handled here.
        return false;
    }

    public void onNewIntent(Intent intent) {
        SGameUniteSDK.onNewIntent(QYMainActivity.mActivity, intent);
    }

    public void onPause() {
        SGameUniteSDK.onPause(QYMainActivity.mActivity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart() {
        SGameUniteSDK.onRestart(QYMainActivity.mActivity);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
        SGameUniteSDK.onResume(QYMainActivity.mActivity);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
        SGameUniteSDK.onStart(QYMainActivity.mActivity);
    }

    public void onStop() {
        SGameUniteSDK.onStop(QYMainActivity.mActivity);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        SGameUniteSDK.onWindowFocusChanged(QYMainActivity.mActivity, hasFocus);
    }
}
