// Stand-in for FengQu's new SDK's user callback, which can't be had here.
package com.newfqsdk;

public interface FQUserCallback {
    void onLoginSuccess(FQUserInfo userInfo);

    void onLoginError(String error);

    void onLogout();
}
