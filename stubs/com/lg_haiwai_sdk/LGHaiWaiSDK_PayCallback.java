// Stand-in for LG's overseas SDK pay callback, which can't be had here.
package com.lg_haiwai_sdk;

public interface LGHaiWaiSDK_PayCallback {
    void onSuccess(LGHaiWaiSDK_PayResultItem data);

    void onError(String error);
}
