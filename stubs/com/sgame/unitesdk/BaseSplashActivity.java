// Stand-in for ShengShi's unite SDK splash activity, which can't be had here: it ends its splash once created.
package com.sgame.unitesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(this::endOfSplash);
    }

    public abstract void endOfSplash();
}
