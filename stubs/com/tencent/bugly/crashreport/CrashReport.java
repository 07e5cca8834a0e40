// Stand-in for Tencent Bugly's crash service, which can't be had here: it logs what it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.i(TAG, "initCrashReport appId=" + appId + " debug=" + debug);
    }

    public static void setAppVersion(Context context, String version) {
        Log.i(TAG, "setAppVersion " + version);
    }

    public static void setAppPackage(Context context, String packageName) {
        Log.i(TAG, "setAppPackage " + packageName);
    }

    public static void setAppChannel(Context context, String channel) {
        Log.i(TAG, "setAppChannel " + channel);
    }
}
