// Stand-in for ShuGuo SDK's exit listener, which can't be had here.
package com.shuguo.sdk.platform;

public interface ShuGuoExitListener {
    void onGameExit();
}
