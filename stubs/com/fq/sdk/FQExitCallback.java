// Stand-in for FengQu SDK's exit callback, which can't be had here.
package com.fq.sdk;

public interface FQExitCallback {
    void onSuccess();
}
