// Stand-in for FengQu SDK's pay callback, which can't be had here.
package com.fq.sdk;

public interface FQPayCallback {
    void onSuccess();

    void onError(String error);
}
