package com.pridevio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** Starts QYMainActivity as Android does and plays the C# side: SetProxy, then ExecCmd. */
public abstract class GameTestBase {
	/** Every Proxy call C# got, as "func IsSuccess JsonStr". */
	protected final List<String> calls = new ArrayList<>();
	protected ActivityController<QYMainActivity> controller;
	protected QYMainActivity activity;

	/** Changes an application meta-data setting before the start. */
	protected void setting(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	/** Starts QYMainActivity with the given settings as key, value pairs, and sets the proxy. */
	protected QYMainActivity start(String... settings) {
		for (int i = 0; i < settings.length; i += 2) {
			setting(settings[i], settings[i + 1]);
		}
		controller = Robolectric.buildActivity(QYMainActivity.class).setup();
		activity = controller.get();
		activity.SetProxy(this::record);
		return activity;
	}

	private void record(String func, String json) {
		try {
			JSONObject jo = new JSONObject(json);
			calls.add(func + " " + jo.getString("IsSuccess") + " " + jo.getString("JsonStr"));
		} catch (JSONException e) {
			throw new AssertionError(json, e);
		}
	}

	/** One C# call, then the main looper runs what it posted. */
	protected void exec(String func, String json) {
		activity.ExecCmd(func, json);
		idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last answer C# got. */
	protected String lastCall() {
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	protected String lastLog(String tag) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}

	protected List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	@After
	public void stopGame() throws Exception {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		QYMainActivity.mProxy = null;
		Field timer = QYMainActivity.class.getDeclaredField("mTimer");
		timer.setAccessible(true);
		if (timer.get(null) != null) {
			((Timer) timer.get(null)).cancel();
		}
	}
}
