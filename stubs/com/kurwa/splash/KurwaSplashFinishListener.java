// Stand-in for the Kurwa splash player's finish listener, which can't be had here.
package com.kurwa.splash;

public interface KurwaSplashFinishListener {
    void onFinish();
}
