// Stand-in for TanVan's sign-in, billing and tracking SDK, which can't be had here: unpaid, reports logged, permissions checked for real.
package com.tanvansdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TanVanSDK {
    private static final String TAG = "TanVanSDK";
    private static final int PERMISSION_REQUEST = 1001;
    private static final int PAY_FAILED = TanVanCode.PayResultCode.PaySuccess + 1;
    public static TanVanCallback callback;
    public static TanVanPermissionCallBackListener permissionListener;

    public static void init(Activity activity, TanVanSDKParams params) {
        Log.i(TAG, "init payType=" + params.payType);
        callback = params.callback;
        callback.onInitSuccess();
    }

    /** The SDK has no login failure answer: a user who does not sign in leaves it silent. */
    public static void login(Activity activity, boolean autoLogin) {
        Log.i(TAG, "login autoLogin=" + autoLogin);
    }

    public static void logout(Activity activity) {
        Log.i(TAG, "logout");
        callback.onLogoutResult();
    }

    public static void pay(Activity activity, TanVanPayParams params) {
        Log.i(TAG, "pay " + params);
        callback.onPayResult(PAY_FAILED);
    }

    public static void uploadUserInfo(TanVanUploadUserInfo info) {
        Log.i(TAG, "uploadUserInfo " + info);
    }

    public static void onTrack_CREATE_ROLE_Event() {
        Log.i(TAG, "onTrack_CREATE_ROLE_Event");
    }

    public static void onTrack_NEW_TASK_Event() {
        Log.i(TAG, "onTrack_NEW_TASK_Event");
    }

    public static void initPermission() {
    }

    /**
     * Answers true when every permission that the manifest requests is granted; otherwise asks for
     * the missing ones and answers from onRequestPermissionsResult.
     */
    public static void checkStartMustPermission(Activity activity, TanVanPermissionCallBackListener listener) {
        permissionListener = listener;
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : requested == null ? new String[0] : requested) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, e.toString());
        }
        if (missing.isEmpty()) {
            listener.onPCBResult(true);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        boolean all = true;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionListener.onPCBResult(all);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void OnDestory(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
