/*
 * Adapts the game's SDK_Interface calls to the static YueNanSDK API and reports results back
 * through QYMainActivity.mQYMainActivity.DoCallBack as a method name, a success flag and a string
 * payload. onCreate must run first. It reads the app id from config, registers a listener that
 * turns login, logout, payment and error events into callbacks, and sets the flags DoInit reads.
 * Pay and UploadUserData do not call the SDK directly: they wrap their JSON string in a Message,
 * and the handler later parses it in _Pay or _UploadUserData. Login state is shared: the listener
 * fills hasLogin and loginJsonStr, and Login replays that cached result instead of asking the SDK
 * again.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.yuenansdk.YueNanSDK;
import com.yuenansdk.YueNanSDK_Listener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SDK_Vietnam implements SDK_Interface {

    /**
     * Set to 1 once onCreate has registered with the SDK, otherwise 0; DoInit answers only when it
     * is non-zero.
     */
    private int m_initFlag = 0;

    /**
     * Set true together with m_initFlag in onCreate, and sent as the success flag of the DoInit
     * callback.
     */
    private boolean m_isSDKInitSuccess = false;
    boolean m_isGameQuitWindowHidden = true;

    private void _log(final String log) {
    }

    private void exitGame(){
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Becomes true in the listener's onLoginSuccessful and false in onLogoutSucessful; Login reads
     * it on the UI thread to choose between replaying the cached result and calling the SDK.
     */
    private boolean hasLogin = false;

    private void uploadPoint_Permission(){
        boolean isCall = false ;
        boolean isLocation = false ;
        boolean isStorage = false ;
        String[] deniedPermissions=PermissionUtil.m_deniedPermissions;
        if (deniedPermissions == null || deniedPermissions.length == 0){
            return;
        }
        for (String deniedPermission:deniedPermissions) {
            if (deniedPermission == "android.permission.READ_PHONE_STATE"){
                isCall = true ;
            }
            if (deniedPermission == "android.permission.READ_EXTERNAL_STORAGE" || deniedPermission == "android.permission.WRITE_EXTERNAL_STORAGE"){
                isStorage = true ;
            }
            if (deniedPermission == "android.permission.ACCESS_FINE_LOCATION" || deniedPermission == "android.permission.ACCESS_COARSE_LOCATION"){
                isLocation = true ;
            }
        }
        if (isCall){
            _log("Call_rights");
        }
        if (isLocation){
            _log("Location_permission");
        }
        if (isStorage){
            _log("Storage_permission");
        }
    }
    @Override
    public void DoInit() {
        // Once onCreate has run, this reports the stored success value with an empty payload;
        // while the flag is still 0 the method returns without any callback.
        if (m_initFlag != 0)
        {
            //SDK初始化接口已经被调用
            QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
            return;
        }
    }

    @Override
    public String ExecCmd(String cmd, String param) {
        // Matches the exact command string. Every branch, including the unknown-command log,
        // returns null, so callers always get null back; "Exit" and "Destory" are accepted but do
        // nothing.
        switch (cmd){
            case "Exit":
                return null;
            case "Destory":
                return null;
            case "dashboardNew":
                YueNanSDK.dashboardNew();
                return null;
            case "reqestFacebookFriends":
                reqestFacebookFriends();
                return null;
            case "eventCount":
                // The param must be a JSON object with an "eventName" key; eventCount reports its
                // parse errors as an "Error" callback.
                eventCount(param);
                return null;
            case "customUrl":
                customUrl(param);
                return null;
            case "SetGameQuitWindowHidden":
                //设置是否使用SDK的退出SDK消息框
                m_isGameQuitWindowHidden=true;
                return null;
        }

        ToolActivity.Logger("找不到ExecCmd："+cmd);
        return null;
    }

    @Override
    public void Login(String param) {

        // ignore repeated login requests within 600 ms
        long currentClick = SystemClock.elapsedRealtime();
        // lastLoginClick is static and changes only for calls that pass this check. Example: calls
        // at 1000 ms and 1400 ms differ by 400, so the second one is dropped; the stamp stays at
        // 1000, and a call at 1650 ms is accepted.
        if (currentClick - lastLoginClick < 600)
            return;

        // The hasLogin check and the timer scheduling both run on the UI thread, so the check sees
        // the listener's latest value only at the moment the runnable executes.
        QYMainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A login already reported by the listener is replayed from loginJsonStr, so the
                // game gets the same payload without a new SDK login.
                if(hasLogin){
                    ToolActivity.Logger("sdk已经自动登陆了");
                    QYMainActivity.mQYMainActivity.DoCallBack("Login", true, loginJsonStr);
                }else {
                    ToolActivity.Logger("向sdk发起登陆延时一秒");
                    // A fresh Timer is used for each request, and its task runs 500 ms later on
                    // the Timer's own background thread, not the UI thread.
                    final Timer timer = new Timer();
                    final TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            ToolActivity.Logger("向sdk发起登陆");
                            YueNanSDK.login();
                            // One task per timer: ends the timer's thread once the login is sent.
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 500);
                }
            }
        });

        // Reached only by accepted calls, so rejected calls never move the 600 ms window forward.
        lastLoginClick = currentClick;
    }

    @Override
    public void Logout(String param) {
        // Only asks the SDK to log out; the "Logout" callback and the reset of hasLogin come from
        // the listener's onLogoutSucessful.
        QYMainActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YueNanSDK.logout();
            }
        });
    }

    /**
     * Elapsed-realtime timestamp of the last accepted Login, shared by all instances; starting at
     * 0 lets the first call through once 600 ms have passed since boot.
     */
    static long lastLoginClick = 0;

    @Override
    public void Pay(String jsonStr) {
        // Payment is handed to the handler, so _Pay runs later on the handler's looper thread
        // instead of inside this call.
        Message msg=Message.obtain();
        msg.what = HANDLER_PAY;
        Bundle bundle=new Bundle();
        bundle.putString("jsonStr",jsonStr);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void SetUserListener() {

    }

    @Override
    public String UploadUserData(String param) {

        // The upload is only queued, so this returns null before _UploadUserData has parsed
        // anything.
        Message msg=Message.obtain();
        msg.what = HANDLER_UPLOADUSERINFO;
        Bundle bundle=new Bundle();
        bundle.putString("uploadStr",param);
        msg.setData(bundle);
        handler.sendMessage(msg);
        return null;
    }

    public void _UploadUserData(String jsonStr){
        // All seven keys are read before the switch, so a missing key such as "vip" makes even an
        // "enterServer" event throw; the exception text goes back as an "Error" callback. An "_id"
        // value with no matching case does nothing.
        try {
            JSONObject jo = new JSONObject(jsonStr);
            String type = jo.getString("_id");
            String user_id = jo.getString("ActorID");
            String area_id = jo.getString("SID");
            String user_level = jo.getString("ActorLevel");
            String area_name = jo.getString("ServerName");
            String user_name = jo.getString("ActorName");
            String vip = jo.getString("vip");
            switch (type) {
                case "createRole":
                    // Creating a role reports character creation and then the tutorial start, in
                    // that order.
                    YueNanSDK.trackCreateCharactor(QYMainActivity.mActivity, user_id, area_id);
                    YueNanSDK.trackStartTutorial(QYMainActivity.mActivity);
                    break;
                case "enterServer":
                    YueNanSDK.setUserConfig(area_id, area_name, user_id, user_name);
                    break;
                case "levelUp":
                    YueNanSDK.trackReachALevel(QYMainActivity.mActivity, user_id, area_id, user_level);
                    break;
                case "viplevelup":
                    YueNanSDK.trackVipLevel(QYMainActivity.mActivity, user_id, area_id, vip);
                    break;
            }
        }catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }

    }

    public void customUrl(String str){
        ToolActivity.Logger("customUrl:"+str);
        // The param is passed to the SDK as given, without parsing.
        YueNanSDK.customUrl(str);
    }

    public void eventCount(String jsonStr) {

        try {
            // Only "eventName" is required up front; "percent" is read only for
            // downloadResourceByPercent. A name with no matching case skips the switch but is
            // still logged below.
            JSONObject jo = new JSONObject(jsonStr);
            String type = jo.getString("eventName");
            switch (type) {
                case "startExtractData":
                    ToolActivity.Logger("eventCount:开始解压");
                    YueNanSDK.startExtractData(QYMainActivity.mActivity);
                    break;
                case "finishExtractData":
                    ToolActivity.Logger("eventCount:解压完成");
                    YueNanSDK.finishExtractData(QYMainActivity.mActivity);
                    break;
                case "firstByteDownloadResource":
                    ToolActivity.Logger("eventCount:下载第一个字节");
                    YueNanSDK.firstByteDownloadResource(QYMainActivity.mActivity);
                    break;
                case "Update_loading":
                    ToolActivity.Logger("eventCount:开始热更");
                    YueNanSDK.trackDownloadResourceStarted(QYMainActivity.mActivity);
                    break;
                case "downloadResourceByPercent":
                    String percent = jo.getString("percent");
                    ToolActivity.Logger("eventCount:下载进度："+percent);
                    YueNanSDK.downloadResourceByPercent(QYMainActivity.mActivity, percent);
                    break;
                case "showStartGameScreen":
                    ToolActivity.Logger("eventCount:showStartGameScreen：");
                    YueNanSDK.showStartGameScreen(QYMainActivity.mActivity);
                    break;
                case "Finish_update":
                    ToolActivity.Logger("eventCount:热更完成");
                    YueNanSDK.trackDownloadResourceFinished(QYMainActivity.mActivity);
                    break;
                case "Complete_tutoriol":
                    ToolActivity.Logger("eventCount:新手引导完成");
                    YueNanSDK.trackFinishTutorial(QYMainActivity.mActivity);
                    break;
            }
            ToolActivity.Logger("eventCount:"+jsonStr);
        }catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    /**
     * Empty until the first successful login; after that it holds the JSON with accountID,
     * accessToken and uid that Login replays.
     */
    private String loginJsonStr = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands every activity result to the SDK unchanged.
        YueNanSDK.onActivityResult(requestCode,resultCode,data);
    }

    public void reqestFacebookFriends(){
        YueNanSDK.shareToFaceBook();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * The two message codes the handler acts on; a message with any other code reaches only the
     * superclass handler.
     */
    private static final int HANDLER_UPLOADUSERINFO = 2;
    private static final int HANDLER_PAY = 3;

    /**
     * A Handler built with no looper argument attaches to the looper of the thread that constructs
     * this object, so queued pay and upload work runs on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case HANDLER_UPLOADUSERINFO:
                    String uploadStr= msg.getData().getString("uploadStr");
                    _UploadUserData(uploadStr);
                    break;
                case HANDLER_PAY:
                    String jsonStr = msg.getData().getString("jsonStr");
                    _Pay(jsonStr);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void _Pay(String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Only "CustomParam" is sent to the SDK as the order info; if it is missing, the
            // exception becomes an "Error" callback and no payment starts.
            String orderInfo = jsonObject.getString("CustomParam");
            ToolActivity.Logger("CustomParam:"+orderInfo);
            YueNanSDK.payment_with_state(orderInfo);
        }catch (Exception e){
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The SDK app id comes from app config, with an empty string as the default.
        String vietnam_appid = ToolActivity.GetAppConfig(QYMainActivity.mContext, "vietnam_appid", "");
        ToolActivity.Logger("vietnam_appid:"+vietnam_appid);

        YueNanSDK_Listener yueNanSDK_listener = new YueNanSDK_Listener(){
            @Override
            public void onLoginSuccessful(String UID, String accountID, String token) {

                ToolActivity.Logger("YueNanSDK_Listener onLoginSuccessful accountID:"+accountID);
                try {
                    JSONObject json = new JSONObject();
                    json.put("accountID",accountID);
                    json.put("accessToken",token);
                    json.put("uid",UID);
                    // The result is cached before the callback, so a later Login replays exactly
                    // the payload the game received here.
                    loginJsonStr = json.toString();
                    QYMainActivity.mQYMainActivity.DoCallBack("Login", true, loginJsonStr);
                }catch (Exception e){
                    ToolActivity.Logger(e.toString());
                    QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
                }

                // This runs after the try block, so the flag becomes true even when building the
                // JSON failed.
                hasLogin = true;
            }

            @Override
            public void onLogoutSucessful(String s) {
                ToolActivity.Logger("YueNanSDK_Listener onLogoutSucessful roleID:"+s);
                QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
                hasLogin = false;
            }

            @Override
            public void onError(int errorCode, String message) {
                String s = "YueNanSDK_Listener onError errorCode:"+errorCode +"  message:"+ message;
                ToolActivity.Logger(s);
                QYMainActivity.mQYMainActivity.DoCallBack("Error", false, s);
            }
            @Override
            public void onLoginFormClose() {
                ToolActivity.Logger("YueNanSDK_Listener onLoginFormClose");
            }
            @Override
            public void onPaySuccessful(String userId, String orderId, String orderProduct, String orderInfo, String orderTime, String orderAmount, String platformPrice, String currencyRate,
                                        String game_role_id, String game_area_id, String is_sandbox) {
                try {
                    // The order details are only written to the log; the game's "Pay" callback
                    // always carries an empty JSON object.
                    JSONObject json = new JSONObject();
                    json.put("userId",userId);
                    json.put("orderId",orderId);
                    json.put("orderProduct",orderProduct);
                    json.put("orderInfo", orderInfo);
                    json.put("orderTime",orderTime);
                    json.put("platformPrice",platformPrice);
                    json.put("game_role_id",game_role_id);
                    json.put("game_area_id",game_area_id);
                    json.put("is_sandbox",is_sandbox);

                    ToolActivity.Logger("YueNanSDK_Listener onPaySuccessful 参数:"+json.toString());
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
                }catch (Exception e){
                    ToolActivity.Logger(e.toString());
                    QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
                }
            }
        };
        // Registers the activity, the app id and the listener; all later SDK events arrive through
        // this listener.
        YueNanSDK.onCreate(QYMainActivity.mActivity,vietnam_appid,yueNanSDK_listener);

        // Both flags are set only after the SDK's onCreate returns, so DoInit reports nothing
        // while registration is still running.
        m_isSDKInitSuccess = true;
        m_initFlag = 1;
    }

    @Override
    public void onDestroy() {
        // Logs out before the SDK is destroyed, which also makes the listener clear hasLogin if it
        // fires.
        YueNanSDK.logout();
        YueNanSDK.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is passed on to the SDK; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            YueNanSDK.onBackPressed();
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        // Passes every focus change on to the SDK.
        YueNanSDK.onWindowFocusChanged(hasFocus);
    }
}
