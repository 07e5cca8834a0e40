// Stand-in for Tencent YSDK's sign-in, which can't be had here: it logs the login it is asked for.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;

public class YSDKApi {
    public static void login(ePlatform platform) {
        Log.i("YSDKApi", "login " + platform);
    }
}
