// Stand-in for TanVan SDK's init settings, which can't be had here.
package com.tanvansdk;

public class TanVanSDKParams {
    final int payType;
    final TanVanCallback callback;

    public TanVanSDKParams(int payType, TanVanCallback callback) {
        this.payType = payType;
        this.callback = callback;
    }
}
