// Stand-in for ShenQi's sign-in and billing SDK, which can't be had here: not signed in, unpaid, reports logged.
package pridevio.shenqisdk;

import android.app.Activity;
import android.util.Log;

public class ShenQiSDK {
    private static final String TAG = "ShenQiSDK";
    public static ShenQiSDK_Callback listener;
    private static boolean initialized = false;

    public static void initSDK(Activity activity) {
        initialized = true;
    }

    /** The init answer comes through the listener, once initSDK has run. */
    public static void initListener(ShenQiSDK_Callback callback) {
        listener = callback;
        if (initialized) {
            callback.onInitSucc("");
        }
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login");
        listener.onLoginFailed("not signed in");
    }

    public static void logout(Activity activity) {
        Log.i(TAG, "logout");
        listener.onLogoutSucc();
    }

    public static void pay(Activity activity, ShenQiSDK_PayInfo payInfo) {
        Log.i(TAG, "pay " + payInfo);
        listener.onPayFailure();
    }

    public static void exit(Activity activity, ShenQiSDK_UserExtraData data) {
        Log.i(TAG, "exit " + data);
    }

    public static void onRoleExit(Activity activity, ShenQiSDK_UserExtraData data) {
        Log.i(TAG, "onRoleExit " + data);
    }

    public static void onRoleEnter(Activity activity, ShenQiSDK_UserExtraData data) {
        Log.i(TAG, "onRoleEnter " + data);
    }

    public static void onRoleLevelUp(Activity activity, ShenQiSDK_UserExtraData data) {
        Log.i(TAG, "onRoleLevelUp " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
