// Stand-in for FengQu's newer SDK's init callback, which can't be had here.
package com.newfqsdk;

public interface FQInitCallback {
    void onSuccess();

    void onError(String error);
}
