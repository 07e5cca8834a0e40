/*
 * Connects the game's QYMainActivity to a native login and payment SDK that reports back through
 * callbacks. onCreate passes QYSDKNative_SDK.init a user callback object that records the init
 * outcome and turns init, login and logout results into DoCallBack calls, showing the float menu
 * after login and hiding it after logout. Login, Logout, Pay and UploadUserData pass game requests
 * to the SDK, and Pay and UploadUserData parse JSON strings first. The lifecycle methods pass
 * resume, pause, destroy and permission results to the SDK. onCreate has to run first because init
 * is what registers the callbacks.
 */
package com.pridevio.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.qysdknative.sdk.QYSDKNativePayResultItem;
import com.qysdknative.sdk.QYSDKNative_PayCallback;
import com.qysdknative.sdk.QYSDKNative_SDK;
import com.qysdknative.sdk.QYSDKNative_UserCallback;

import org.json.JSONObject;

public class SDK_LongZhuNative implements SDK_Interface{
    /**
     * m_initFlag is 0 until init answers, then 1 on success or -1 on error. m_isSDKInitSuccess
     * holds the matching boolean that DoInit reports.
     */
    private boolean m_isSDKInitSuccess = false;
    private int m_initFlag = 0;

    private void exitGame() {
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The init callbacks both store the outcome and report DoInit at once, so the game hears
        // the result even if it asked before init finished.
        QYSDKNative_SDK.init(QYMainActivity.mActivity, new QYSDKNative_UserCallback() {
            @Override
            public void onInitSuccess() {
                m_isSDKInitSuccess = true;
                m_initFlag = 1;
                QYMainActivity.mQYMainActivity.DoCallBack("DoInit",m_isSDKInitSuccess,"");
            }
            @Override
            public void onInitError(String message) {
                ToolActivity.Logger(String.format("初始化失败：%s",message));
                m_isSDKInitSuccess = false;
                m_initFlag = -1;
                QYMainActivity.mQYMainActivity.DoCallBack("DoInit",m_isSDKInitSuccess,"");

            }
            @Override
            public void onLoginSuccess(String message) {
                QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",true,message);
                QYSDKNative_SDK.showFloat(QYMainActivity.mActivity);


            }
            @Override
            public void onLoginError(String message) {
                QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",false,message);

            }
            @Override
            public void onLogoutSuccess() {
                QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack",true,"{}");
                QYSDKNative_SDK.hideFloat(QYMainActivity.mActivity);


            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        QYSDKNative_SDK.onResume(QYMainActivity.mContext);
    }

    @Override
    public void onPause() {
        QYSDKNative_SDK.onPause(QYMainActivity.mContext);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // The float menu is destroyed before the SDK's own onDestroy.
        QYSDKNative_SDK.destroyFloat();
        QYSDKNative_SDK.onDestroy();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        QYSDKNative_SDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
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

    /**
     * Shows a confirm-exit dialog on the back key, but ret is never set, so false is returned for
     * every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(QYMainActivity.mContext)
                    .setTitle("exit game")
                    .setMessage("exit game?")
                    .setPositiveButton("sure", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitGame();
                        }
                    })
                    .setNegativeButton("no", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        return ret;
    }

    @Override
    public String ExecCmd(String cmd, String param) {
        return "";
    }

    @Override
    public void DoInit() {
        // While the flag is 0 this sends nothing, and the init callback sends DoInit when it
        // fires. After that it repeats the stored result, so a game that calls DoInit after init
        // finishes gets DoInit twice.
        if(m_initFlag != 0) {
            QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
        }
    }

    @Override
    public void Login(String param) {
        QYSDKNative_SDK.login(QYMainActivity.mActivity);

    }


    @Override
    public void SetUserListener() {

    }

    /**
     * Amount is in hundredths, so 1200 becomes "12.0". uid and SID must be JSON integers, and
     * ItemName and attach strings, or the request fails before the SDK call and Error is sent.
     */
    @Override
    public void Pay(String json) {
        ToolActivity.Logger("请求支付");
        try {
            JSONObject jsonobj = new JSONObject(json);

            String x_uid        = String.valueOf(jsonobj.getInt("uid"));
            String x_price = String.valueOf(jsonobj.getDouble("Amount") / 100);
            String x_goods      = jsonobj.getString("ItemName");
            String x_sid        = String.valueOf(jsonobj.getInt("SID"));
            String x_attach     = jsonobj.getString("attach");

            // Success reports Pay with "{}" instead of the result item; SDK errors go out as Error
            // with the SDK's message.
            QYSDKNative_SDK.pay(QYMainActivity.mContext, x_price, x_goods, x_sid, x_attach, new QYSDKNative_PayCallback() {
                @Override
                public void onSuccess(QYSDKNativePayResultItem result) {
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay",true,"{}");
                }
                @Override
                public void onError(String message) {
                    QYMainActivity.mQYMainActivity.DoCallBack("Error",false,message);
                }
            });

        } catch (Exception e) {
            ToolActivity.Logger(String.format("请求支付发生错误：%s",e.toString()));
            QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
        }
    }

    @Override
    public void Logout(String param) {
        QYSDKNative_SDK.logout(QYMainActivity.mContext);

    }

    /**
     * Only enterServer records become a login report; other _id values are parsed and ignored.
     * Returns "" on success and the exception text on failure, after an Error callback.
     */
    @Override
    public String UploadUserData(String json) {
        String szRetVal = "";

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

                    QYSDKNative_SDK.loginReport(QYMainActivity.mContext, x_sid, x_roleid, x_rolename);
                    ToolActivity.Logger(String.format("请求登录上报：sid=%s,roleid=%s,rolename=%s",x_sid,x_roleid,x_rolename));
                }
                default:
                    break;
            }
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
            ToolActivity.Logger(String.format("请求上报发生错误：%s",e.toString()));
            szRetVal = e.toString();
        }
        return  szRetVal;
    }



}
