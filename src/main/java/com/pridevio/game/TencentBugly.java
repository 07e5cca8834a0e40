/*
 * Sets up crash reporting for the main activity through the CrashReport API. InitBugly reads two
 * on/off switches from config and stops if either one is the string "false"; otherwise it starts
 * reporting with the configured app id, falling back to AppId. The Set* methods pass the version,
 * package and channel to CrashReport, using QYMainActivity.mActivity as the context.
 */
package com.pridevio.game;

import android.app.Activity;
import android.content.Intent;

import com.tencent.bugly.crashreport.CrashReport;

public class TencentBugly {

    public static String AppId = "YOUR_BUGLY_APP_ID";

    static Activity GetMainActivity() {
        return QYMainActivity.mActivity;
    }

    public static void SetVersion(String version){
        CrashReport.setAppVersion(GetMainActivity(), version);
    }

    public static void SetPackage(String packageName){
        CrashReport.setAppPackage(GetMainActivity(), packageName);
    }

    public static void SetChannel(String channel){
        CrashReport.setAppChannel(GetMainActivity(), channel);
    }

    public static void InitBugly() {
        Activity activity = GetMainActivity();
        // A missing key defaults to "true", and only the exact lowercase "false" turns reporting
        // off.
        String openBugly = ToolActivity.GetAppConfig(activity, "openBugly", "true");
        ToolActivity.Logger("openBugly:" + openBugly);
        if(openBugly.equals("false")){ //如果openBugly是false就不初始化了
            ToolActivity.Logger("Java 不初始化Bugly");
            return;
        }
        String openJavaBugly = ToolActivity.GetAppConfig(activity, "openJavaBugly", "true");
        ToolActivity.Logger("openJavaBugly:" + openJavaBugly);
        if(openJavaBugly.equals("false")){ //如果openJavaBugly是false就不初始化了
            ToolActivity.Logger("Java 不初始化Bugly");
            return;
        }

        // The config key "buglyappid" overrides AppId when it is present.
        String buglyAppId = ToolActivity.GetAppConfig(QYMainActivity.mActivity, "buglyappid",  AppId); //appId
        ToolActivity.Logger("Java 初始化Bugly appid:" + buglyAppId);
        CrashReport.initCrashReport(activity, buglyAppId, false);
    }

    public static void testNativeCrash(){
    }

    public static void testJavaCrash() {
        //测试Java闪避，通过启动Activity
        Activity activity = GetMainActivity();
        // Starts another QYMainActivity from the current one.
        activity.startActivity(new Intent(activity, QYMainActivity.class));
    }


    public static void testANRCrash(){
    }
}
