// Stand-in for ShengShi's unite SDK callback types, which can't be had here.
package com.sgame.unitesdk;

public interface SDKInterface {
    interface SDKCallback {
        void loginFinish(String sid, String token, String account);

        void logout();
    }

    interface SDKExitCallback {
        void onExit(boolean state);
    }
}
