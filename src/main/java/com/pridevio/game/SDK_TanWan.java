/*
 * Connects the game to the TanVan SDK through static TanVanSDK calls. onCreate runs initTanVanSDK,
 * which reads the allowed pay types from app config and registers one TanVanCallback. That
 * callback turns init, login, logout, switch and pay results into DoCallBack calls, and it keeps
 * autoLogin, which Login passes to the SDK. Pay and UploadUserData report their own failures under
 * the name Error, and exitGame uploads an exit record before ending the process.
 */
package com.pridevio.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tanvansdk.TanVanCallback;
import com.tanvansdk.TanVanCode;
import com.tanvansdk.TanVanPayParams;
import com.tanvansdk.TanVanSDK;
import com.tanvansdk.TanVanSDKParams;
import com.tanvansdk.TanVanUploadUserInfo;
import com.tanvansdk.TanVanUserInfo;

import org.json.JSONObject;

// 探玩sdk
public class SDK_TanWan implements SDK_Interface {
    /**
     * Only onInitSuccess sets it, and only to true, before the flag is raised. So any DoInit
     * callback from this class reports success.
     */
    private boolean m_isSDKInitSuccess = false;
    private int m_initFlag = 0;
    /**
     * Starts true, is set true again by each login result, and is set false by a logout, an
     * account switch or Logout. The Login after one of those therefore passes false.
     */
    private boolean autoLogin = true;
    /**
     * Time in ms of the last Login that reached the SDK, used to drop calls within one second.
     */
    long m_LastLoginInvokeTime = 0;

    /**
     * Reached through ExecCmd("completeGuide"); it only sends the SDK's new-task tracking event.
     */
    private void completeGuide() {
        TanVanSDK.onTrack_NEW_TASK_Event();
    }

    /**
     * Uploads an exit record (data type 5) with money 0, then kills the process at once on the
     * calling thread, here the dialog click.
     */
    private void exitGame() {
        TanVanUploadUserInfo uploadinfo = new TanVanUploadUserInfo();
        uploadinfo.setDataType(5); // 退出游戏
        uploadinfo.setServerId("暂时没能获取");
        uploadinfo.setServerName("暂时没能获取");
        uploadinfo.setRoleId("暂时没能获取");
        uploadinfo.setRoleName("暂时没能获取");
        uploadinfo.setRoleLevel("暂时没能获取");
        uploadinfo.setMoneyNum(0);
        TanVanSDK.uploadUserInfo(uploadinfo);
        android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
    }

    private void initTanVanSDK() {
        // A tanvanPayType of "1" limits payment to third-party methods. Any other value, including
        // the empty default, keeps all types.
        int initPayType = TanVanCode.OpenPayTypeCode.ALL_TYPE; // 默认开放全部支付方式
        String tanvanPayType = ToolActivity.GetAppConfig(QYMainActivity.mActivity, "tanvanPayType", "");
        ToolActivity.Logger("tanvanPayType：" + tanvanPayType);
        if (tanvanPayType.equals("1"))
            initPayType = TanVanCode.OpenPayTypeCode.THIRD_TYPE; // 只上第三方支付
        final TanVanSDKParams params = new TanVanSDKParams(initPayType, new TanVanCallback() {
            @Override
            public void onInitSuccess() {
                ToolActivity.Logger("sdk callback : onInitSuccess");
                m_isSDKInitSuccess = true;
                // Only the first success sends DoInit. A DoInit call after that replays the stored
                // result instead.
                if (m_initFlag == 0) {
                    QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
                }
                m_initFlag = 1;
            }

            @Override
            public void onLoginResult(TanVanUserInfo userInfo) {
                ToolActivity.Logger("sdk callback : onLoginResult");
                autoLogin = true;
                try {
                    JSONObject json = new JSONObject();
                    json.put("Uid", userInfo.getUid());
                    json.put("UserName", userInfo.getUserName());
                    json.put("Token", userInfo.getToken());
                    QYMainActivity.mQYMainActivity.DoCallBack("Login", true, json.toString());
                } catch (Exception e) {
                    // If building the JSON throws, a failed Login with the exception text is sent
                    // instead.
                    QYMainActivity.mQYMainActivity.DoCallBack("Login", false, e.toString());
                }
            }

            @Override
            public void onLogoutResult() {
                ToolActivity.Logger("sdk callback : onLogoutResult");
                autoLogin = false;
                QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
            }

            @Override
            public void onSwitchAccount() {
                ToolActivity.Logger("sdk callback : onSwitchAccount");
                // Handled like a logout: automatic login is turned off and the game receives
                // Logout.
                autoLogin = false;
                QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");
            }

            @Override
            public void onPayResult(int result) {
                ToolActivity.Logger("sdk callback : onPayResult");
                // Only PaySuccess counts as success; every other result is a failure. The payload
                // is always an empty JSON object.
                if (result == TanVanCode.PayResultCode.PaySuccess) {
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
                } else {
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, "{}");
                }
            }

            @Override
            public void onAccountUpgrade(TanVanUserInfo userInfo) {
                // Only logged; the game gets no callback.
                ToolActivity.Logger("sdk callback : onAccountUpgrade");
            }

        });
        ToolActivity.Logger("init tanvan sdk");
        TanVanSDK.init(QYMainActivity.mActivity, params);
    }

    @Override
    public void DoInit() {
//初始化回调会自行调用DoCallBack，这里只在初始化已完成时补发结果
        if (m_initFlag != 0) {
            QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
        }
    }

    @Override
    public String ExecCmd(String cmd, String param) {
        // Only completeGuide does anything, and null is always returned. A null cmd throws
        // NullPointerException from the String switch.
        switch (cmd) {
            case "completeGuide":
                completeGuide();
                break;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initTanVanSDK();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {
        TanVanSDK.onResume(QYMainActivity.mActivity);
    }

    @Override
    public void onPause() {
        TanVanSDK.onPause(QYMainActivity.mActivity);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        TanVanSDK.OnDestory(QYMainActivity.mActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String exitTitle = "退出游戏";
        String exitMsg = "您确定要退出游戏么?";
        String exitPositiveBtn = "确定";
        String exitNegativeBtn = "取消";

        // The texts are chosen on every key press, although only the back key uses them. taiguo
        // switches them to Thai; any other value, including the default xx, keeps the Chinese
        // ones.
        String payLanguage = ToolActivity.GetAppConfig(QYMainActivity.mContext, "payLanguage", "xx");
        ToolActivity.Logger("payLanguage:" + payLanguage);
        switch (payLanguage) {
            case "taiguo":
                exitTitle = "ออกจากเกม"; // 泰语，退出游戏
                exitMsg = " ท่านต้องการออกจากเกมหรือไม่?"; // 您确定要退出游戏么?
                exitPositiveBtn = "ยืนยัน";// 确定
                exitNegativeBtn = "ยกเลิก";// 取消
                break;
        }

        // The positive button runs exitGame and the negative one only dismisses. False is returned
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(QYMainActivity.mContext)
                    .setTitle(exitTitle)
                    .setMessage(exitMsg)
                    .setPositiveButton(exitPositiveBtn,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    exitGame();
                                }
                            })
                    .setNegativeButton(exitNegativeBtn,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).show();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void SetUserListener() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TanVanSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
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
    }

    @Override
    public void Login(String args) {
        long m_cur_time = System.currentTimeMillis();
        // A call less than 1000 ms after the last accepted one is dropped without updating the
        // time. E.g. a call accepted at 5000 makes one at 5800 dropped (800 < 1000), and one at
        // 6000 accepted (1000 is not less than 1000).
        if (m_cur_time - m_LastLoginInvokeTime < 1000) {
            QYMainActivity.Logger("过滤Login重复调用");
            return;
        }
        m_LastLoginInvokeTime = m_cur_time;
        TanVanSDK.login(QYMainActivity.mActivity, autoLogin);// 是否自动进行登录
    }

    @Override
    public void Logout(String param) {
        // Cleared here, so the next Login asks for a non-automatic login even before
        // onLogoutResult arrives.
        autoLogin = false;
        TanVanSDK.logout(QYMainActivity.mActivity);
    }

    @Override
    public void Pay(String datas) {
        // A missing key, a non-numeric Amount or bad JSON ends in the catch and is reported as
        // Error, not as a failed Pay. A started payment reports back through onPayResult.
        try {
            JSONObject jo = new JSONObject(datas);
            TanVanPayParams params = new TanVanPayParams();

            // Amount is parsed from text as a float, e.g. "6.5" gives 6.5.
            params.setPrice(Float.parseFloat(jo.getString("Amount"))); // 支付价格
            params.setPruductId(jo.getString("productid")); // 商品ID
            params.setRoleId(jo.getString("ActorID")); // 玩家在对应区服游戏内的角色ID
            params.setRoleName(jo.getString("ActorName")); // 玩家在对应区服游戏内的角色昵称
            params.setServerId(jo.getString("SID")); // 游戏区服ID
            params.setServerName(jo.getString("ServerName")); // 游戏区服名称
            // The order ID is the current time in milliseconds as text, not a value from the
            // game's data.
            params.setCpOrderId(System.currentTimeMillis() + ""); // CP方的订单号
            params.setExt(jo.getString("CustomParam")); // 扩展字段

            TanVanSDK.pay(QYMainActivity.mActivity, params);
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    @Override
    public String UploadUserData(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            String type = jo.getString("_id");
            int extraDataType = 0;
            // Any other _id, including exit, keeps type 0 and is still uploaded; exits are
            // uploaded by exitGame. createRole also sends the create-role tracking event.
            switch (type) {
                case "selectSever":
                    extraDataType = TanVanCode.UploadUserInfo_DataTypeCode.ChoiceServer;
                    break;
                case "createRole":
                    extraDataType = TanVanCode.UploadUserInfo_DataTypeCode.CreateRole;
                    // 创角时上报创角事件
                    TanVanSDK.onTrack_CREATE_ROLE_Event();
                    break;
                case "levelUp":
                    extraDataType = TanVanCode.UploadUserInfo_DataTypeCode.LevelUp;
                    break;
                case "enterServer":
                    extraDataType = TanVanCode.UploadUserInfo_DataTypeCode.EnterGame;
                    break;
            }
            TanVanUploadUserInfo uploadinfo = new TanVanUploadUserInfo();
            uploadinfo.setDataType(extraDataType);
            uploadinfo.setServerId(jo.getString("SID")); // 游戏区服ID
            uploadinfo.setServerName(jo.getString("ServerName")); // 游戏区服名称
            uploadinfo.setRoleId(jo.getString("ActorID")); // 玩家在对应区服游戏内的角色ID
            uploadinfo.setRoleName(jo.getString("ActorName")); // 玩家在对应区服游戏内的角色名称
            uploadinfo.setRoleLevel(jo.getString("ActorLevel")); // 玩家在对应区服游戏内的角色等级
            uploadinfo.setMoneyNum(jo.getInt("balance")); // 玩家在对应区服游戏内的虚拟货币总数
            TanVanSDK.uploadUserInfo(uploadinfo);
        } catch (Exception e) {
            // Failures are reported as Error, and null is returned whatever the outcome.
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
        return null;
    }
}
