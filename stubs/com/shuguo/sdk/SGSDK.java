// Stand-in for ShuGuo SDK's lifecycle hooks, which can't be had here: they do nothing.
package com.shuguo.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public class SGSDK {
    private static final SGSDK INSTANCE = new SGSDK();

    public static SGSDK getInstance() {
        return INSTANCE;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
