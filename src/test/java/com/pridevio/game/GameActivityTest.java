/*
 * Robolectric tests that start QYMainActivity through GameTestBase.start with meta-data settings,
 * then act as the C# side with exec or ExecCmd. They check three outputs: the proxy answers
 * collected in calls, the layers under android.R.id.content, and log lines by tag. Looper time is
 * moved with advance, but the tip text follows the static java.util.Timer that GameTestBase
 * cancels, so it needs a real Thread.sleep followed by idle. Settings written by start stay in the
 * package meta-data for later starts in the same test, and a test that starts twice must destroy
 * its first activity itself.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameTestBase {
	/**
	 * Either tip may come first; the splash test only checks that two reads taken 4 s apart are
	 * both in this list and differ.
	 */
	private static final List<String> TIPS = Arrays.asList("Loading the game...", "Tip: tap the screen to start.");

	/** The layers over the game's view: 0 the game, 1 the white background, then the splashes. */
	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void customSplashShowsTipsInTurnAndHidesOnCSharpRequest() throws Exception {
		start();
		// The custom splash holds the image at child 0 and the tip text at child 1.
		View background = content().getChildAt(1);
		ViewGroup splash = (ViewGroup) content().getChildAt(2);
		assertEquals(View.VISIBLE, background.getVisibility());
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertNotNull(((ImageView) splash.getChildAt(0)).getDrawable());
		TextView tips = (TextView) splash.getChildAt(1);
		// The tips change on a real Timer thread, not on the looper clock, so the test sleeps in
		// real time and then idles the main looper before reading the text.
		Thread.sleep(500);
		idle();
		String first = tips.getText().toString();
		Thread.sleep(4000);
		idle();
		String second = tips.getText().toString();
		assertTrue(TIPS.contains(first) && TIPS.contains(second));
		assertNotEquals(first, second);

		// Ten seconds of looper time alone do not hide the splash; only the HideCustomSplash
		// request below does.
		advance(10000);
		assertEquals(View.VISIBLE, splash.getVisibility());

		exec("HideCustomSplash", "");
		// Within 3 s of looper time after the request, both the splash and the background are
		// GONE.
		advance(3000);
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals(View.GONE, background.getVisibility());
		// 4.3 s is longer than the 4 s gap that gave a new tip above, so an unchanged text shows
		// that the tips stopped with the splash.
		Thread.sleep(300);
		idle();
		String stopped = tips.getText().toString();
		Thread.sleep(4300);
		idle();
		assertEquals(stopped, tips.getText().toString());
	}

	@Test
	public void splashStretchesOnlyWhenScreenIsAtLeastTheDesignSize() {
		start();
		assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) ((ViewGroup) content().getChildAt(2)).getChildAt(0)).getScaleType());
		controller.pause().stop().destroy();
		// The design size is set to the activity's own screen size, the equal case of "at least",
		// which must still give FIT_XY.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		start("splashWidth", String.valueOf(width), "splashHeigh", String.valueOf(height));
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) ((ViewGroup) content().getChildAt(2)).getChildAt(0)).getScaleType());
	}

	@Test
	public void specialSplashPlaysFirstAndKeepsAnEarlyHideRequest() {
		// TRUE here and true below are both taken as on.
		start("useNewSplash", "TRUE");
		// Game, background and the special splash image; the custom splash is not added yet.
		assertEquals(3, content().getChildCount());
		ImageView special = (ImageView) content().getChildAt(2);
		assertNotNull(special.getDrawable());

		// ExecCmd followed by a single looper task, instead of exec, runs the hide request without
		// letting the rest of the queue run; the background and the special image must still be
		// there afterwards.
		activity.ExecCmd("HideCustomSplash", "");
		shadowOf(android.os.Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
		assertEquals(activity.findViewById(android.R.id.content), special.getParent());

		// After 2 s the special splash is removed and the custom splash takes index 2.
		advance(2000);
		assertNull(special.getParent());
		ViewGroup splash = (ViewGroup) content().getChildAt(2);
		assertTrue(splash.getChildAt(0) instanceof ImageView);
		// No second request is sent: the early one was kept, so the splash hides within 5 s.
		advance(5000);
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals(View.GONE, content().getChildAt(1).getVisibility());
		controller.pause().stop().destroy();

		start("useNewSplash", "true");
		// mContext is swapped after start, while the special splash still plays; the checks below
		// show that no custom splash layer is then added and the background still goes.
		QYMainActivity.mContext = new ContextWrapper(activity) {
			@Override
			public AssetManager getAssets() {
				return Resources.getSystem().getAssets(); // a build without custom_splash/splash.png
			}
		};
		exec("HideCustomSplash", "");
		advance(2000);
		assertEquals(2, content().getChildCount());
		assertEquals(View.GONE, content().getChildAt(1).getVisibility());
	}

	@Test
	public void batteryLevelIsReportedOnEachChangeThroughOneReceiver() {
		start();
		// Two start requests must still give one report per broadcast, so the expected list holds
		// exactly two entries.
		exec("StartListenerBattery", "");
		exec("StartListenerBattery", "");
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
		idle();
		// The reported level is scaled to 100: 20 of 200 gives 10, as 50 of 100 gives 50.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 200));
		idle();
		assertEquals(Arrays.asList("Battery true {\"level\":50}", "Battery true {\"level\":10}"), calls);
	}

	@Test
	public void mobileNetworkReportsWifiAnd2gAndStaysQuietWithoutNetwork() throws Exception {
		start();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		exec("StartListenMobNetwork", "");

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().build());
		idle();
		org.json.JSONObject wifi = new org.json.JSONObject(lastCall().substring("MobNetWork true ".length()));
		assertEquals("wifi", wifi.getString("xType"));
		assertEquals(4, wifi.getInt("iconLevel"));

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_GPRS);
		shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
				Arrays.asList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-83).build())).build());
		idle();
		org.json.JSONObject mobile = new org.json.JSONObject(lastCall().substring("MobNetWork true ".length()));
		assertEquals("2g", mobile.getString("xType"));
		// On mobile, signalLevel carries the GSM RSSI as given, -83, while iconLevel is 4 as for
		// wifi.
		assertEquals(-83, mobile.getInt("signalLevel"));
		assertEquals(4, mobile.getInt("iconLevel"));

		// With no active network no further report may be made, so the count must not grow.
		int reports = calls.size();
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().build());
		idle();
		assertEquals(reports, calls.size());
	}

	@Test
	public void androidCallbacksAreHandedOnToTheAdapter() {
		start();
		exec("DoInit", "");
		back();
		// After DoInit, Back reaches C# as OnKeyDown_Native with the key code.
		assertEquals("OnKeyDown_Native true " + KeyEvent.KEYCODE_BACK, lastCall());

		List<String> seen = new ArrayList<>();
		// A dynamic proxy stands in for the adapter and records each method name. It answers false
		// for boolean methods and null for the rest, so an adapter method with another primitive
		// return type would throw when the null is unboxed.
		QYMainActivity.sdkInterface = (SDK_Interface) java.lang.reflect.Proxy.newProxyInstance(SDK_Interface.class.getClassLoader(),
				new Class<?>[] {SDK_Interface.class}, (proxy, method, args) -> {
					seen.add(method.getName());
					return method.getReturnType() == boolean.class ? false : null;
				});
		// Drives the lifecycle, window focus, state, intent and configuration callbacks in one
		// chain.
		controller.pause().stop().restart().start().resume().windowFocusChanged(true).saveInstanceState(new Bundle())
				.newIntent(new Intent()).configurationChange(new Configuration(activity.getResources().getConfiguration()));
		controller.restoreInstanceState(new Bundle());
		Intent request = new Intent(activity, QYMainActivity.class);
		// Request code 7 and an empty result are enough to reach onActivityResult.
		activity.startActivityForResult(request, 7);
		shadowOf(activity).receiveResult(request, 0, new Intent());
		activity.onRequestPermissionsResult(1, new String[0], new int[0]);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		activity.onBackPressed();
		controller.pause().stop().destroy();
		// Only presence is checked, not order or count.
		for (String callback : Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onWindowFocusChanged",
				"onSaveInstanceState", "onNewIntent", "onConfigurationChanged", "onRestoreInstanceState", "onActivityResult",
				"onRequestPermissionsResult", "onKeyDown", "onBackPressed", "onDestroy")) {
			assertTrue(callback, seen.contains(callback));
		}
	}

	@Test
	public void buglyTakesItsSettingsAndTheStaticCallsReachCrashReport() {
		start("buglyappid", "bugly-1");
		// The appId comes from the buglyappid setting, and debug is logged as false.
		assertEquals("initCrashReport appId=bugly-1 debug=false", lastLog("CrashReport"));
		TencentBugly.SetVersion("1.2.3");
		TencentBugly.SetPackage("pkg");
		TencentBugly.SetChannel("chan");
		assertEquals(Arrays.asList("initCrashReport appId=bugly-1 debug=false", "setAppVersion 1.2.3", "setAppPackage pkg",
				"setAppChannel chan"), logs("CrashReport"));
		// After testJavaCrash, the next activity started is QYMainActivity.
		TencentBugly.testJavaCrash();
		assertEquals(QYMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().destroy();

		// A null buglyappid falls back to TencentBugly.AppId.
		start("buglyappid", null);
		assertTrue(lastLog("CrashReport").endsWith("appId=" + TencentBugly.AppId + " debug=false"));
	}

	@Test
	public void buglyIsSkippedWhenEitherSwitchIsFalse() {
		start("openBugly", "false");
		assertNull(lastLog("CrashReport"));
		controller.pause().stop().destroy();
		// openBugly is set back to true here, since the false from the first start is still in the
		// meta-data.
		start("openBugly", "true", "openJavaBugly", "false");
		assertNull(lastLog("CrashReport"));
	}

	@Test
	public void deniedPermissionsAreKnownWhenTheAdapterStarts() {
		// Storage is granted and phone state is not, so only the phone-state event should fire.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Call_rights and Storage_permission read as adjust id, then event name, as the logged
		// eventCount shows.
		start("platformSDK", "platformSDK_FengQu", "Call_rights", "adj1,CallEvent", "Storage_permission", "adj2,StorageEvent");
		List<String> denied = Arrays.asList(PermissionUtil.m_deniedPermissions);
		assertTrue(denied.contains(Manifest.permission.READ_PHONE_STATE));
		assertFalse(denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
		assertEquals(Arrays.asList("eventCount CallEvent Bundle[{}] adj1"), logs("FQSDK"));
	}
}
