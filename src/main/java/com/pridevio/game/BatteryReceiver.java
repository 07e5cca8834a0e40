/*
 * Reads the level and scale from a battery broadcast, turns them into a whole percentage inside a
 * small JSON object and passes it to QYMainActivity.DoCallBack; a failure while doing so is only
 * logged.
 */
package com.pridevio.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.json.JSONObject;

/**
 * Registered by StartListenerBattery; reports the battery level in percent to C# as "Battery".
 */
public class BatteryReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		try {
			JSONObject jo = new JSONObject();
			// Integer arithmetic: level 45 of scale 50 gives 4500 / 50 = 90 and fractions drop,
			// while a missing scale falls back to 100, so the level passes through unchanged.
			jo.put("level", level * 100 / scale);
			QYMainActivity.mQYMainActivity.DoCallBack("Battery", true, jo.toString());
		} catch (Exception e) {
			ToolActivity.Logger(e.toString());
		}
	}
}
