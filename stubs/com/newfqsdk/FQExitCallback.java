// Stand-in for FengQu's newer SDK's exit callback, which can't be had here.
package com.newfqsdk;

public interface FQExitCallback {
    void onSuccess();
}
