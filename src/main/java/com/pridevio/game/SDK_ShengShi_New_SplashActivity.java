/*
 * Splash screen built on BaseSplashActivity. When endOfSplash is called, it starts QYMainActivity
 * without a transition animation and finishes itself, so back can't return to the splash.
 */
package com.pridevio.game;

import android.content.Intent;
import android.os.Bundle;

import com.sgame.unitesdk.BaseSplashActivity;

public class SDK_ShengShi_New_SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolActivity.Logger("SDK_ShengShi_New_SplashActivity onCreate");
    }

    @Override
    public void endOfSplash() {
        ToolActivity.Logger("SDK_ShengShi_New_SplashActivity endOfSplash");

        Intent intent = new Intent(this, QYMainActivity.class);

        startActivity(intent);

        overridePendingTransition(0, 0);

        finish();

        ToolActivity.Logger("SDK_ShengShi_New_SplashActivity finish");
    }
}
