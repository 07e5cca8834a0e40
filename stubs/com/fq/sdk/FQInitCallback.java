// Stand-in for FengQu SDK's init callback, which can't be had here.
package com.fq.sdk;

public interface FQInitCallback {
    void onSuccess();

    void onError(String error);
}
