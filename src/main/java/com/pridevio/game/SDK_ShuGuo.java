/*
 * Connects the game to the ShuGuo SDK. onCreate starts ShuGuoPlatform with one listener. That
 * listener turns the init, login, logout, pay and account-switch results it handles into
 * QYMainActivity DoCallBack calls named DoInit, Login, Logout or Pay. Login, Logout and Pay only
 * start SDK flows, and UploadUserData submits role data as UserExtraData. Activity lifecycle
 * events go to SGSDK.getInstance(). DoInit shares the init fields with the listener, and Login
 * shares the static switch fields with onSwitchAccount.
 */
package com.pridevio.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.shuguo.sdk.PayParams;
import com.shuguo.sdk.SGSDK;
import com.shuguo.sdk.UserExtraData;
import com.shuguo.sdk.platform.ShuGuoExitListener;
import com.shuguo.sdk.platform.ShuGuoInitListener;
import com.shuguo.sdk.platform.ShuGuoPlatform;
import com.shuguo.sdk.verify.UToken;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SDK_ShuGuo implements SDK_Interface {
    /**
     * Holds the last success value the init listener reported, for DoInit to replay. A result code
     * other than 1 or 2 leaves it unchanged, so it stays false unless success was reported.
     */
    private boolean m_isSDKInitSuccess = false;
    /**
     * Stays 0 until onInitResult runs, then becomes 1 whatever the code. Until then DoInit sends
     * nothing and the listener sends the DoInit callback itself.
     */
    private int m_initFlag = 0;
    /**
     * Static. onSwitchAccount sets it, and the next Login consumes it: that Login replays loginStr
     * as a successful login instead of opening the SDK login, then clears the flag.
     */
    static boolean switchAccount = false;
    /**
     * JSON with the Uid and Token of the account switched to; it is read only while switchAccount
     * is true.
     */
    static String loginStr = "";

    /**
     * Returns at once. 500 ms later, on the Timer's own thread, the task finishes the main
     * activity, kills this process by its PID and calls System.exit(0). Reached through
     * ExecCmd("exitGame").
     */
    private void exitGame() {
        ToolActivity.Logger("开始退出游戏");
        TimerTask task = new TimerTask() {
            public void run() {
                ToolActivity.Logger("kill 进程了");
                QYMainActivity.mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
                System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 500);
    }

    @Override
    public void DoInit() {
//  初始化回调会自行调用DoCallBack，这里只在初始化已完成时补发结果
        if (m_initFlag != 0) {
            QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
        }
    }

    @Override
    public String ExecCmd(String cmd, String param) {
        // Only "exitGame" does anything, and null is always returned. A null cmd throws
        // NullPointerException, because Java switch on a String dereferences it.
        switch (cmd) {
            case "exitGame":
                exitGame();
                break;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // Registers the one listener through which every SDK result reaches this class. Login and
        // Pay below only start SDK flows, and their outcomes arrive here.
        ShuGuoPlatform.getInstance().init(QYMainActivity.mActivity, new ShuGuoInitListener() {
            @Override
            public void onInitResult(int result, String msg) {
                ToolActivity.Logger("初始化结果 code:" + result + ";msg:" + msg);
                // Any code other than 1 or 2 is only logged. The flag is still set and DoInit is
                // still sent with the previous success value.
                switch (result) {
                    case 1: // 初始化成功
                        ToolActivity.Logger("初始化成功");
                        m_isSDKInitSuccess = true;
                        break;

                    case 2: // 初始化失败
                        ToolActivity.Logger("初始化失败");
                        m_isSDKInitSuccess = false;
                        break;
                }
                m_initFlag = 1;
                QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
            }

            @Override
            public void onLoginResult(int result, UToken token) {

                // Only codes 5 and 4 reach the game; any other code sends no Login callback. On
                // success the payload is JSON with Uid and Token. If building it throws, a failed
                // Login carrying the exception text is sent instead.
                switch (result) {
                    case 5: // 登录失败
                        ToolActivity.Logger("登录失败");
                        QYMainActivity.mQYMainActivity.DoCallBack("Login", false, "");
                        break;
                    case 4: // 登录成功
                        ToolActivity.Logger("登录成功  userid:" + token.getUserID() + " username:" + token.getUsername() + " sdkuserid:" + token.getSdkUserID() + " sdkusername:" + token.getSdkUsername() + " token:" + token.getToken() + " extension:" + token.getExtension());
                        JSONObject json = new JSONObject();
                        try {
                            json.put("Uid", token.getUserID());
                            json.put("Token", token.getToken());
                            QYMainActivity.mQYMainActivity.DoCallBack("Login", true, json.toString());
                        } catch (Exception e) {
                            ToolActivity.Logger(e.toString());
                            QYMainActivity.mQYMainActivity.DoCallBack("Login", false, e.toString());
                        }
                        break;
                }
            }

            @Override
            public void onLogout() {
                ToolActivity.Logger("登出游戏");
                // The payload is an empty JSON object, the same one onSwitchAccount sends.
                QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
            }

            @Override
            public void onPayResult(int result, String msg) {
                ToolActivity.Logger("支付回调  code:" + result + ";msg:" + msg);
                // The SDK message is passed on unchanged. Code 10 is the only success, codes 11,
                // 33 and 34 all report failure, and any other code sends no Pay callback.
                switch (result) {
                    case 10: // 支付成功
                        ToolActivity.Logger("支付成功");
                        QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, msg);
                        break;

                    case 11: // 支付失败
                        ToolActivity.Logger("支付失败");
                        QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, msg);
                        break;

                    case 33: // 支付取消
                        ToolActivity.Logger("支付取消");
                        QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, msg);
                        break;

                    case 34: // 未知错误
                        ToolActivity.Logger("未知错误");
                        QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, msg);
                        break;
                }

            }

            @Override
            public void onSwitchAccount(UToken token) {
                // A switch is not reported as a login. The new credentials go into loginStr with
                // switchAccount set, and a Logout is sent, so the game's next Login replays them.
                // If the JSON throws, it is only logged, and no Logout is sent.
                ToolActivity.Logger("登录成功  userid:" + token.getUserID() + " username:" + token.getUsername() + " sdkuserid:" + token.getSdkUserID() + " sdkusername:" + token.getSdkUsername() + " token:" + token.getToken() + " extension:" + token.getExtension());
                JSONObject json = new JSONObject();
                try {
                    json.put("Uid", token.getUserID());
                    json.put("Token", token.getToken());
                    loginStr = json.toString();
                    switchAccount = true;
                    QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
                } catch (Exception e) {
                    ToolActivity.Logger(e.toString());
                }
            }

        });
    }

    @Override
    public void onStart() {
        // Lifecycle and system events are forwarded to SGSDK unchanged from here on; the methods
        // with empty bodies forward nothing.
        SGSDK.getInstance().onStart();
    }

    @Override
    public void onRestart() {
        SGSDK.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        SGSDK.getInstance().onResume();
    }

    @Override
    public void onPause() {
        SGSDK.getInstance().onPause();
    }

    @Override
    public void onStop() {
        SGSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        SGSDK.getInstance().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key starts the SDK exit flow. False is returned for every key, so none is
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToolActivity.Logger("点击了返回键");
            ShuGuoPlatform.getInstance().exitSDK(new ShuGuoExitListener() {
                @Override
                public void onGameExit() {
                    // When the SDK hands the exit to the game, a dialog appears. The positive
                    // button and the back key only close it. The neutral button sends exitcallback
                    // to the game.
                    AlertDialog.Builder builder = new AlertDialog.Builder(QYMainActivity.mContext);
                    builder.setTitle("退出确认")
                            .setMessage("主公，现在还早，要不要再玩一会？")
                            .setCancelable(true)
                            .setPositiveButton("好吧", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            QYMainActivity.mQYMainActivity.DoCallBack("exitcallback", true, "");
                        }
                    });
                    builder.show();
                }
            });
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SGSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void SetUserListener() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SGSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SGSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void Login(String args) {
        // 切换账号后已有登录信息时直接回调，否则调起SDK登录
        if (switchAccount) {
            switchAccount = false;
            QYMainActivity.mQYMainActivity.DoCallBack("Login", true, loginStr);
            ToolActivity.Logger("切换账户登录，跳过重新登录");
        } else {
            ShuGuoPlatform.getInstance().login(QYMainActivity.mActivity);
        }
    }

    @Override
    public void Logout(String param) {
        // Nothing is sent to the game here; a Logout reaches it only through the listener's
        // onLogout or onSwitchAccount.
        ShuGuoPlatform.getInstance().logout();
    }

    @Override
    public void Pay(String datas) {
        // A missing key, a wrong type or bad JSON lands in the catch and is reported as a failed
        // Pay with the exception text. Otherwise no callback is sent here, and the outcome comes
        // through onPayResult.
        try {
            JSONObject jo = new JSONObject(datas);
            PayParams params = new PayParams();

            params.setBuyNum(jo.getInt("Count")); // 充值数量
            params.setCoinNum(jo.getInt("balance")); // 充值货币数量
            params.setExtension(jo.getString("CustomParam")); // CP扩展字段
            params.setPrice(jo.getInt("Amount")); // 价格
            params.setProductId(jo.getString("ItemID")); // 商品ID
            params.setProductName(jo.getString("ItemName")); // 商品名称
            // The description is the Count text directly followed by ItemName, e.g. Count 60 and
            // ItemName Gems give 60Gems.
            params.setProductDesc(jo.getString("Count") + jo.getString("ItemName")); // 商品描述
            params.setRoleId(jo.getString("ActorID")); // 角色id
            params.setRoleLevel(jo.getInt("ActorLevel")); // 角色等级
            params.setRoleName(jo.getString("ActorName")); // 角色名称
            params.setServerId(jo.getString("SID")); // 区服id
            params.setServerName(jo.getString("ServerName")); // 区服名称
            params.setVip(jo.getString("ActorVip")); // 角色VIP
            params.setCpOrderID(System.currentTimeMillis() + ""); // 订单号
            params.setPayNotifyUrl(""); // 支付成功回调地址
            ShuGuoPlatform.getInstance().pay(QYMainActivity.mActivity, params);
        } catch (Exception e) {
            ToolActivity.Logger(e.toString());
            QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, e.toString());
        }
    }

    @Override
    public String UploadUserData(String data) {
        // Errors are only logged, with no callback, and null is returned in every case.
        try {
            JSONObject jo = new JSONObject(data);
            String type = jo.getString("_id");
            int extraDataType = 0;
            UserExtraData extraData = new UserExtraData();
            // _id picks the data type: selectSever 1, createRole 2, enterServer 3, levelUp 4, exit
            // 5. createRole and levelUp also record the time in whole seconds, e.g. 12345678 ms
            // gives 12345. Any other _id keeps type 0 and is still submitted.
            switch (type) {
                case "selectSever":
                    extraDataType = 1; // 选择服务器
                    break;
                case "createRole":
                    extraDataType = 2; // 创建角色
                    extraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
                    break;
                case "levelUp":
                    extraDataType = 4; // 角色升级
                    extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
                    break;
                case "enterServer":
                    extraDataType = 3; // 进入游戏
                    break;
                case "exit":
                    extraDataType = 5; // 退出游戏
                    break;
            }
            extraData.setDataType(extraDataType);
            extraData.setMoneyNum(jo.getInt("balance")); // 玩家游戏中拥有的虚拟货币数量
            extraData.setRoleID(jo.getString("ActorID")); // 玩家角色ID
            extraData.setRoleName(jo.getString("ActorName")); // 玩家角色名称
            extraData.setRoleLevel(jo.getString("ActorLevel")); // 玩家游戏角色等级
            // SID is read as an int here, whereas Pay reads it as a string. A SID that cannot be
            // read as a number sends the upload into the catch, and nothing is submitted.
            extraData.setServerID(jo.getInt("SID")); // 游戏区服ID
            extraData.setServerName(jo.getString("ServerName")); // 游戏区服名称
            ShuGuoPlatform.getInstance().submitExtraData(extraData);
        } catch (Exception e) {
            ToolActivity.Logger(e.toString());
        }
        return null;
    }
}
