/*
 * Bridges the game's QYMainActivity to a WebView-based login and payment SDK and to the TeaAgent
 * analytics SDK. onCreate reads settings from the LGCFG.json asset through GetLZConfig, starts
 * TeaAgent, subscribes this object to the default EventBus and starts a login. Login, Pay, Logout
 * and UploadUserData turn game requests, mostly JSON strings, into WebViewSDK calls. Results come
 * back as EventBus events in onMessageEvent, which passes them to the game through DoCallBack and
 * shows or hides the floating menu. onCreate must run before the other calls because it fills the
 * context fields they use, and onDestroy undoes the EventBus registration.
 */
package com.pridevio.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.qiyao.webviewsdklib.WebViewSDK;
import com.qiyao.webviewsdklib.common.EventParam;
import com.qiyao.webviewsdklib.common.PayResult;
import com.qiyao.webviewsdklib.floatmenu.FloatLogoMenu;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SDK_LongZhu implements SDK_Interface {
    private int iniStatus = 0;
    private Context mContext = null;
    private Activity mActivity = null;
    private QYMainActivity mQYMainActivity = null;
    private FloatLogoMenu mFloatMenu;

    /**
     * Parsed LGCFG.json, loaded by the first GetLZConfig call and then reused; it stays null if
     * loading failed, so the next call tries again.
     */
    private JSONObject _LZCfg;

    /**
     * Any exception, from reading, parsing or a missing key, is logged and turned into "", so
     * callers can't tell a missing key from an empty value.
     */
    private String GetLZConfig(String ConfigName) {
        String path;
        String result;
        try {
            if (_LZCfg == null) {
                ToolActivity.Logger("读取LGCFG.json");
                path = "LGCFG.json";
                byte[] file = ToolActivity.ReadAssetFile(QYMainActivity.mContext, path);
                String json = new String(file);
                ToolActivity.Logger("LGCFG.json:" + json);
                _LZCfg = new JSONObject(json);
            }
            result = _LZCfg.getString(ConfigName);
            ToolActivity.Logger("GetLZConfig key:" + ConfigName + "  value:" + result);
        } catch (Exception e) {
            ToolActivity.Logger(e.toString());
            result = "";
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ToolActivity.Logger("龙珠SDK初始化开始");
        // Copies the host activity's static references into fields that every later method uses.
        mContext = QYMainActivity.mContext;
        mQYMainActivity = QYMainActivity.mQYMainActivity;
        mActivity = QYMainActivity.mActivity;

        String login_gameid = GetLZConfig("gameid");
        GetLZConfig("appid");
        String login_pkg = GetLZConfig("pkg");

         // aid must be an integer string: if it is missing, GetLZConfig gives "" and
         // Integer.parseInt throws out of onCreate before the EventBus registration and login
         // below.
         TeaAgent.init(TeaConfigBuilder.create(mQYMainActivity)
             .setAppName(GetLZConfig("appname"))
             .setChannel(GetLZConfig("channel"))
             .setAid(Integer.parseInt(GetLZConfig("aid")))
             .createTeaConfig());

        // Lets onMessageEvent receive the SDK's login, logout and payment events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // A login is started at creation as well as from Login(String).
        WebViewSDK.Login(mContext, login_gameid, login_pkg);
        WebViewSDK.setLogoutWithLoginPage(mContext, true, true);

        ToolActivity.Logger("龙珠SDK初始化结束");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // TeaAgent resume and pause reporting happens only when toutiao is exactly "open"; a
        // missing key reads as "" and leaves it off.
        if(GetLZConfig("toutiao").equals("open")){
            ToolActivity.Logger("TeaAgent onResume");
            TeaAgent.onResume(mContext);
        }
    }

    @Override
    public void onPause() {
        if(GetLZConfig("toutiao").equals("open")){
            ToolActivity.Logger("TeaAgent onPause");
            TeaAgent.onPause(mContext);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // destroyFloat clears the menu field, so a later showFloat builds a new menu.
        EventBus.getDefault().unregister(this);
        destroyFloat();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Finishes the activity and then kills this process, so the app ends instead of returning to
     * an earlier screen.
     */
    private void exitGame() {
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * For the back key, returns true so the key counts as handled, tells the game through
     * OnKeyDown_Native, and asks for confirmation before exitGame. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        ToolActivity.Logger("onKeyDown:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = true;

            mQYMainActivity.DoCallBack("OnKeyDown_Native",true,String.valueOf(keyCode));
            ToolActivity.Logger(String.format("Android ONKeyDown:keycode=%s",String.valueOf(keyCode)));


            new AlertDialog.Builder(QYMainActivity.mContext)
                    .setTitle("退出游戏")
                    .setMessage("您确定要退出游戏么?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitGame();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();
        }
        return ret;

    }

    /**
     * Runs on the UI thread: the first call only builds the menu, and later calls show the
     * existing one.
     */
    public void showFloat()
    {
        mQYMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFloatMenu == null) {
                    mFloatMenu = new FloatLogoMenu.Builder().setDefault(mActivity);
                } else {
                    mFloatMenu.show();
                }
            }
        });
    }

    public void hideFloat()
    {
        mQYMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFloatMenu != null) {
                    mFloatMenu.hide();
                }
            }
        });
    }
    /**
     * Clearing the field makes the next showFloat create a fresh menu.
     */
    public void destroyFloat() {
        if (mFloatMenu != null) {
            mFloatMenu.destoryFloat();
        }
        mFloatMenu = null;
    }

    @Override
    public String ExecCmd(String cmd, String param) {
        return null;
    }

    @Override
    public void DoInit() {
        // iniStatus is only set at its declaration, so this always reports success with the text
        // "0".
        mQYMainActivity.DoCallBack("DoInit", iniStatus == 0, iniStatus + "");
    }

    @Override
    public void Login(String param) {
        String login_gameid = GetLZConfig("gameid");
        String login_pkg = GetLZConfig("pkg");
        WebViewSDK.Login(mContext, login_gameid, login_pkg);
        ToolActivity.Logger(String.format("请求登录:gameid=%s,pkg=%s", login_gameid, login_pkg));
    }


    @Override
    public void SetUserListener() {

    }

    /**
     * Expects uid and SID as JSON integers, ItemName and attach as strings, and Amount in
     * hundredths: 650 becomes "6.5" and 600 becomes "6.0". A missing or mistyped field skips the
     * SDK call and sends Error to the game.
     */
    @Override
    public void Pay(String json) {
        ToolActivity.Logger("请求支付");
        try {
            JSONObject jsonobj = new JSONObject(json);

            String x_uid        = String.valueOf(jsonobj.getInt("uid"));
            String x_price        = String.valueOf(jsonobj.getDouble("Amount") / 100);
            String x_goods      = jsonobj.getString("ItemName");
            String x_sid        = String.valueOf(jsonobj.getInt("SID"));
            String x_attach     = jsonobj.getString("attach");
            WebViewSDK.Pay(mContext,x_uid,x_price,x_goods,x_sid,x_attach);
            ToolActivity.Logger(String.format("请求支付:uid=%s,fee=%s,goods=%s,sid=%s,attach=%s",x_uid,x_price,x_goods,x_sid,x_attach));

        } catch (Exception e) {
            ToolActivity.Logger(String.format("请求支付发生错误：%s",e.toString()));
            mQYMainActivity.DoCallBack("Error",false,e.toString());
        }
    }

    @Override
    public void Logout(String param) {
        ToolActivity.Logger("请求登出");
        // The game's LogoutCallBack is sent from onMessageEvent, not here.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewSDK.Logout(mContext);
                ToolActivity.Logger("请求登出");

            }
        });

    }

    /**
     * Only an enterServer record is forwarded, as a login report with zone, actor id and name.
     * Returns null on success and the exception text on failure, after an error callback.
     */
    @Override
    public String UploadUserData(String json) {
        ToolActivity.Logger("上报数据");
        String szRetVal = null;

        try {
            JSONObject jsonobj = new JSONObject(json);
            String x_typeid = jsonobj.getString("_id");
            // zoneId is read before the switch, so a record without it fails whatever its _id.
            String x_sid = jsonobj.getString("zoneId");

            switch (x_typeid)
            {
                case "enterServer":
                {
                    String x_roleid = jsonobj.getString("ActorID");
                    String x_rolename = jsonobj.getString("ActorName");
                    WebViewSDK.LoginReport(mContext,x_sid,x_roleid,x_rolename);
                    ToolActivity.Logger(String.format("请求登录上报：sid=%s,roleid=%s,rolename=%s",x_sid,x_roleid,x_rolename));
                }
                default:
                    break;
            }
        } catch (Exception e) {
            mQYMainActivity.DoCallBack("error",false,e.toString());
            ToolActivity.Logger(String.format("请求上报发生错误：%s",e.toString()));
            szRetVal = e.toString();
        }

        // 返回错误信息
        return  szRetVal;

    }

    /**
     * Delivered on the main thread. Type 10006 carries a String: if it is non-null, the menu is
     * shown and LoginCallback true is sent with it; if it is null, false is sent with "". 10007
     * hides the menu and sends LogoutCallBack. 10008 carries a PayResult whose toString goes out
     * as PayCallback, or false when null. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventParam event) {
        if (event.getType() == 10006) {
            String data = (String) event.getArgs();
            if (data != null) {
                showFloat(); // 显示悬浮窗

                ToolActivity.Logger("登录回调");
                try {
                    mQYMainActivity.DoCallBack("LoginCallback",true,data);
                }catch (Exception e)
                {
                    ToolActivity.Logger(e.toString());
                    mQYMainActivity.DoCallBack("Error",false,e.toString());
                }

            }
            else
                mQYMainActivity.DoCallBack("LoginCallback",false,"");
        }
        if (event.getType() == 10007) {
            hideFloat();// 隐藏悬浮窗
            ToolActivity.Logger("退出登录回调");

            mQYMainActivity.DoCallBack("LogoutCallBack",true,"");
        }
        if (event.getType() == 10008) {
            ToolActivity.Logger("支付回调");
            PayResult data = (PayResult) event.getArgs();
            if (data != null) {
                try {
                    mQYMainActivity.DoCallBack("PayCallback",true,data.toString());
                }catch (Exception e)
                {
                    ToolActivity.Logger(e.toString());
                    mQYMainActivity.DoCallBack("Error",false,e.toString());
                }
            } else {
                mQYMainActivity.DoCallBack("PayCallback",false,"");
            }
        }
    }


}
