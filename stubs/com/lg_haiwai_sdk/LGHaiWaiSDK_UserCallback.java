// Stand-in for LG's overseas SDK user callback, which can't be had here.
package com.lg_haiwai_sdk;

public interface LGHaiWaiSDK_UserCallback {
    void onLoginSuccess(String data);

    void onLoginError(String error);

    void onLogoutSuccess();
}
