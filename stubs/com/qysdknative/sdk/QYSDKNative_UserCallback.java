// Stand-in for LongZhu's native SDK user callback, which can't be had here.
package com.qysdknative.sdk;

public interface QYSDKNative_UserCallback {
    void onInitSuccess();

    void onInitError(String message);

    void onLoginSuccess(String message);

    void onLoginError(String message);

    void onLogoutSuccess();
}
