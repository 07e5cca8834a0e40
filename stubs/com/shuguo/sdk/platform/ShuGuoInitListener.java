// Stand-in for ShuGuo SDK's platform listener, which can't be had here.
package com.shuguo.sdk.platform;

import com.shuguo.sdk.verify.UToken;

public interface ShuGuoInitListener {
    void onInitResult(int result, String msg);

    void onLoginResult(int result, UToken token);

    void onLogout();

    void onPayResult(int result, String msg);

    void onSwitchAccount(UToken token);
}
