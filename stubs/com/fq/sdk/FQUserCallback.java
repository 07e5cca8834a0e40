// Stand-in for FengQu SDK's user callback, which can't be had here.
package com.fq.sdk;

public interface FQUserCallback {
    void onLoginSuccess(FQUserInfo userInfo);

    void onLoginError(String error);

    void onLogout();
}
