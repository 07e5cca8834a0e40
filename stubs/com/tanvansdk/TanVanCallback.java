// Stand-in for TanVan SDK's callback, which can't be had here.
package com.tanvansdk;

public interface TanVanCallback {
    void onInitSuccess();

    void onLoginResult(TanVanUserInfo userInfo);

    void onLogoutResult();

    void onSwitchAccount();

    void onPayResult(int result);

    void onAccountUpgrade(TanVanUserInfo userInfo);
}
