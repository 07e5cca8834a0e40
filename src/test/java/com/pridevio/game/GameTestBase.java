package com.pridevio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/** Starts QYMainActivity as Android does and plays the C# side: SetProxy, then ExecCmd. */
public abstract class GameTestBase {
	/** Every Proxy call C# got, as "func IsSuccess JsonStr". */
	protected final List<String> calls = Collections.synchronizedList(new ArrayList<>());
	/** A Pay with every key that some adapter reads. */
	protected static final String PAY = "{\"uid\":1,\"Amount\":1200,\"ItemName\":\"Gems\",\"SID\":3,\"attach\":\"a1\",\"Count\":\"10\","
			+ "\"CustomParam\":\"c1\",\"productid\":\"p1\",\"balance\":\"50\",\"partyName\":\"Guild\",\"ActorID\":\"1001\","
			+ "\"ActorLevel\":\"12\",\"ActorName\":\"Hero\",\"ActorVip\":\"2\",\"ServerName\":\"S3\",\"RoleCreateTime\":\"1700000000\","
			+ "\"ItemID\":\"i1\",\"Ratio\":10,\"payType\":\"yyb\"}";
	/** A role report with every key that some adapter reads; _id is set per call. */
	protected static final String ROLE = "{\"ActorID\":\"1001\",\"ActorName\":\"Hero\",\"ActorLevel\":\"12\",\"SID\":\"3\","
			+ "\"zoneId\":\"3\",\"ServerName\":\"S3\",\"vip\":\"2\",\"balance\":\"50\",\"partyName\":\"Guild\","
			+ "\"RoleCreateTime\":\"1700000000\",\"createTime\":\"1700000000\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
			+ "\"roleLevel\":\"12\",\"zoneName\":\"S3\"}";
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
		stopTips();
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

	/** json with key set to value, or removed when value is null. */
	protected static String with(String json, String key, Object value) {
		try {
			JSONObject jo = new JSONObject(json);
			if (value == null) {
				jo.remove(key);
			} else {
				jo.put(key, value);
			}
			return jo.toString();
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the main looper's clock run on by millis. */
	protected void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses Back on the game; returns the prompt it opened, if any. */
	protected AlertDialog back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The last answer C# got. */
	protected String lastCall() {
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	protected String lastLog(String tag) {
		List<String> lines = logs(tag);
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}

	protected List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	@After
	public void stopGame() {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		QYMainActivity.mProxy = null;
		stopTips();
	}

	/** The tips timer is static: a second start in one test would leave the first one running. */
	private static void stopTips() {
		try {
			Field timer = QYMainActivity.class.getDeclaredField("mTimer");
			timer.setAccessible(true);
			if (timer.get(null) != null) {
				((Timer) timer.get(null)).cancel();
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
