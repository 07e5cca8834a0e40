// Stand-in for LongZhu's native SDK pay callback, which can't be had here.
package com.qysdknative.sdk;

public interface QYSDKNative_PayCallback {
    void onSuccess(QYSDKNativePayResultItem result);

    void onError(String message);
}
