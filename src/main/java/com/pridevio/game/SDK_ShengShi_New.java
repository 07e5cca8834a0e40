/*
 * Bridges the game's SDK_Interface calls to SGameUniteSDK, and reports results through
 * QYMainActivity.mQYMainActivity.DoCallBack as a callback name, a success flag and a string
 * payload. onCreate must run first: it reads the app id and key and calls SGameUniteSDK.init,
 * which registers the login and logout callbacks. Those callbacks store uid, token and account in
 * static fields, and Pay reads uid from them. ExecCmd also lets the game open the SDK's web
 * activity by name. Lifecycle events are forwarded with QYMainActivity.mActivity as the activity.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sgame.loginsdk.UcActivity;
import com.sgame.unitesdk.SDKInterface;
import com.sgame.unitesdk.SGameUniteSDK;

import org.json.JSONObject;

public class SDK_ShengShi_New implements SDK_Interface {

    /**
     * Read from app config in onCreate and used only for the SDK init call.
     */
    private static String appId;
    private static String appKey;

    /**
     * Only loginFinish sets these fields, and they are shared by all instances. Pay passes uid,
     * which is null until a login has finished.
     */
    private static String uid;
    private static String token;
    private static String account;

    /**
     * Runs only when the SDK exit prompt answers true. It finishes the activity and then ends the
     * process.
     */
    private void exitGame() {
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //-----------------------------------实现SDK-----------------------------------------------

    /*
     * 1、初始化
     * */
    public void DoInit() {
        // Signals success right away. The SDK itself is initialised in onCreate.
        QYMainActivity.mQYMainActivity.DoCallBack("DoInit", true,"");
    }

    /*
     * 2、设置游戏或者SDK的状态
     * */
    public void SetUserListener() {

    }

    /*
     *3、调用SDK的方法
     * */
    public String ExecCmd(String Action, String Params) {
        // Params is ignored by every branch, and the return value is always null.
        switch (Action) {
            case "startShengShiWebActivity":
                startShengShiWebActivity();
                break;
            // "Destory" and "Exit" are accepted but do nothing. Other unknown names fall through
            // to the log line below.
            case "Destory"://销毁
                break;
            case "Exit"://退出
                break;
            default:
                ToolActivity.Logger("找不到ExecCmd：" + Action);
                break;
        }
        return null;
    }

    /*
     * 4.登陆、登出接口
     * */
    public void Login(String obj) {
        SGameUniteSDK.showLoginView(QYMainActivity.mActivity);
    }

    public void Logout(String obj) {
        SGameUniteSDK.logout();
    }

    /*
     * 5、支付
     * */
    public void Pay(String obj) {
        try {
            JSONObject jo=new JSONObject(obj);
            // Every key read here must be present, Count included. A missing key or a value that
            // can't be converted throws JSONException, which the catch turns into an Error
            // callback.
            int Amount=jo.getInt("Amount");
            String Count=jo.getString("Count");
            String ItemName=jo.getString("ItemName");
            int Ratio=jo.getInt("Ratio");
            String CustomParam=jo.getString("CustomParam");
            String ActorID=jo.getString("ActorID");
            String SID=jo.getString("SID");
            String ActorLevel=jo.getString("ActorLevel");
            String ActorVip=jo.getString("ActorVip");
            // The order id is the current time in milliseconds as a string, for example
            // "1234567890123".
            String orderID = System.currentTimeMillis()+"";
            // The CustomParam value goes to the SDK as the channel extra field.
            String orderChannelEx=jo.getString("CustomParam");
            // uid comes from the last loginFinish, not from the request JSON.
            SGameUniteSDK.showPayment(QYMainActivity.mActivity,Amount,Ratio,ItemName , uid, ActorID, SID, ActorLevel, ActorVip, orderID,orderChannelEx);
        }catch (Exception ex){
            ToolActivity.Logger(String.format("请求支付发生错误：%s", ex.toString()));
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
        }
    }

    /*
     * 6、上传角色数据
     * */
    public String UploadUserData(String obj) {
        // Uses different keys from the other bridges: ActorID, ActorName, ActorLevel, zoneId,
        // ServerName and RoleCreateTime. The return value is always the empty string, and errors
        // go only through the Error callback.
        try {
            JSONObject jo=new JSONObject(obj);
            String ActorID=jo.getString("ActorID");
            String ActorName=jo.getString("ActorName");
            String ActorLevel=jo.getString("ActorLevel");
            // The server id is read from the key "zoneId", while the server name comes from
            // "ServerName".
            String ServerID=jo.getString("zoneId");
            String ServerName=jo.getString("ServerName");
            String RoleCreateTime=jo.getString("RoleCreateTime");
            SGameUniteSDK.setRoleData(QYMainActivity.mActivity,ActorID,ActorName,ActorLevel,ServerID,ServerName,RoleCreateTime);
        }catch (Exception ex){
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
            ToolActivity.Logger(String.format("UploadUserData ERROR：%s", ex.toString()));
        }
        return "";
    }

    //-----------------------------------生命周期-----------------------------------------------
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
        // The login and logout callbacks below are live only after this init has run.
        SGameUniteSDK.init(QYMainActivity.mActivity,  appId,appKey,new SDKInterface.SDKCallback() {
            @Override
            public void loginFinish(String sid, String token, String account) {
                // Class-qualified because the token and account parameters shadow the static
                // fields. The JSON sent under LoginCallback has the keys uid, token and account.
                SDK_ShengShi_New.uid=sid;
                SDK_ShengShi_New.token=token;
                SDK_ShengShi_New.account=account;
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("uid", SDK_ShengShi_New.uid);
                    jo.put("token", SDK_ShengShi_New.token);
                    jo.put("account", SDK_ShengShi_New.account);
                    String Params=jo.toString();
                    QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", true,Params);
                } catch (Exception ex) {
                    QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", false, ex.toString());
                }
            }

            @Override
            public void logout() {
                // A logout from the SDK is reported as LogoutCallBack with "{}" as the payload.
                QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", true,"{}");
            }
        });
    }

    public void onDestroy() {
        SGameUniteSDK.onDestroy(QYMainActivity.mActivity);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the SDK exit prompt asynchronously. The game ends only if the prompt passes
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SGameUniteSDK.onExit(QYMainActivity.mActivity, new SDKInterface.SDKExitCallback() {

                @Override
                public void onExit(boolean state) {
                    if (state) {

                        exitGame();
                    }
                }
            });
        }
        // Always false, so no key, back included, is marked as consumed here.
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

    /**
     * Reached through ExecCmd("startShengShiWebActivity", …) and opened on the main activity.
     */
    public void startShengShiWebActivity(){
        UcActivity.startWebActivity(QYMainActivity.mActivity);
    }
}
