// Stand-in for FengQu's newer SDK's pay callback, which can't be had here.
package com.newfqsdk;

public interface FQPayCallback {
    void onSuccess();

    void onError(String error);
}
