package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lg_haiwai_sdk.LGHaiWaiSDK;
import com.sgame.loginsdk.UcActivity;
import com.sgame.unitesdk.SGameUniteSDK;
import com.shuguo.sdk.platform.ShuGuoInitListener;
import com.shuguo.sdk.platform.ShuGuoPlatform;
import com.shuguo.sdk.verify.UToken;
import com.tanvansdk.TanVanSDK;
import com.tanvansdk.TanVanUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/** ShuGuo, TanWan, LG_HaiWai and the three ShengShi channels, each from QYMainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersPart2Test extends GameTestBase {

	private static String startedActivity(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void shuGuoRunsEndToEnd() {
		start("platformSDK", "platformSDK_ShuGuo");
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		ShuGuoInitListener platform = ShuGuoPlatform.getInstance().listener;
		platform.onInitResult(2, "failed");
		assertEquals("DoInit false ", lastCall());
		exec("Login", "");
		assertEquals("Login false ", lastCall());
		platform.onLoginResult(4, new UToken("77", "name", "tok"));
		assertTrue(lastCall().startsWith("Login true ") && lastCall().contains("\"Uid\":\"77\"") && lastCall().contains("\"Token\":\"tok\""));
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertTrue(lastLog("ShuGuoPlatform").matches("pay buyNum=10 coinNum=50 extension=c1 price=1200 productId=i1 productName=Gems"
				+ " productDesc=10Gems roleId=1001 roleLevel=12 roleName=Hero serverId=3 serverName=S3 vip=2 cpOrderID=\\d+ payNotifyUrl="));
		assertEquals("Pay false not paid", lastCall());
		exec("Pay", with(PAY, "ItemID", null));
		assertEquals("Pay false org.json.JSONException: No value for ItemID", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		assertEquals("submitExtraData dataType=3 moneyNum=50 roleID=1001 roleName=Hero roleLevel=12 serverID=3 serverName=S3"
				+ " roleCreateTime=0 roleLevelUpTime=0", lastLog("ShuGuoPlatform"));
	}

	@Test
	public void shuGuoCodesDataTypesSwitchAccountAndBack() {
		start("platformSDK", "platformSDK_ShuGuo");
		ShuGuoInitListener platform = ShuGuoPlatform.getInstance().listener;
		platform.onLoginResult(3, null);
		for (int code : new int[] {10, 11, 33, 34, 35}) {
			platform.onPayResult(code, "m" + code);
		}
		assertEquals(Arrays.asList("Pay true m10", "Pay false m11", "Pay false m33", "Pay false m34"), calls);

		for (String id : new String[] {"selectSever", "createRole", "enterServer", "levelUp", "exit", "other"}) {
			exec("UploadUserData", with(ROLE, "_id", id));
		}
		List<String> reports = logs("ShuGuoPlatform");
		String[] types = {"1", "2", "3", "4", "5", "0"};
		for (int i = 0; i < types.length; i++) {
			assertTrue(reports.get(i).startsWith("submitExtraData dataType=" + types[i] + " "));
		}
		assertFalse(reports.get(1).contains("roleCreateTime=0 "));
		exec("UploadUserData", with(ROLE, "SID", "s3"));
		assertEquals(6, logs("ShuGuoPlatform").size());

		calls.clear();
		platform.onSwitchAccount(new UToken("88", "n2", "t2"));
		exec("Login", "");
		exec("Login", "");
		assertEquals("Logout true {}", calls.get(0));
		assertTrue(calls.get(1).startsWith("Login true ") && calls.get(1).contains("\"Uid\":\"88\""));
		assertEquals("Login false ", calls.get(2));

		back().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("exitcallback true ", lastCall());
	}

	@Test
	public void tanWanRunsEndToEnd() {
		start("platformSDK", "platformSDK_TanWan");
		assertEquals("init payType=0", logs("TanVanSDK").get(0));
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		exec("Login", "");
		assertEquals("login autoLogin=true", lastLog("TanVanSDK"));
		assertEquals("DoInit true ", lastCall());
		TanVanSDK.callback.onLoginResult(new TanVanUserInfo("u5", "name5", "t5"));
		assertTrue(lastCall().startsWith("Login true ") && lastCall().contains("\"Uid\":\"u5\"")
				&& lastCall().contains("\"UserName\":\"name5\"") && lastCall().contains("\"Token\":\"t5\""));
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertTrue(lastLog("TanVanSDK").matches("pay price=1200.0 pruductId=p1 roleId=1001 roleName=Hero serverId=3 serverName=S3"
				+ " cpOrderId=\\d+ ext=c1"));
		assertEquals("Pay false {}", lastCall());
		exec("Pay", with(PAY, "Amount", null));
		assertEquals("Error false org.json.JSONException: No value for Amount", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "levelUp"));
		assertEquals("uploadUserInfo dataType=4 serverId=3 serverName=S3 roleId=1001 roleName=Hero roleLevel=12 moneyNum=50",
				lastLog("TanVanSDK"));
	}

	@Test
	public void tanWanLoginRulesTrackingAndExitReport() throws Exception {
		start("platformSDK", "platformSDK_TanWan", "tanvanPayType", "1");
		assertEquals("init payType=1", logs("TanVanSDK").get(0));
		exec("Login", "");
		exec("Login", "");
		assertEquals(1, logs("TanVanSDK").stream().filter(l -> l.startsWith("login")).count());
		TanVanSDK.callback.onSwitchAccount();
		assertEquals("Logout true {}", lastCall());
		Thread.sleep(1000);
		exec("Login", "");
		assertEquals("login autoLogin=false", lastLog("TanVanSDK"));

		exec("UploadUserData", with(ROLE, "_id", "createRole"));
		exec("completeGuide", "");
		List<String> log = logs("TanVanSDK");
		assertEquals("onTrack_CREATE_ROLE_Event", log.get(log.size() - 3));
		assertTrue(log.get(log.size() - 2).startsWith("uploadUserInfo dataType=2 "));
		assertEquals("onTrack_NEW_TASK_Event", log.get(log.size() - 1));

		AlertDialog prompt = back();
		assertEquals("退出游戏", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(lastLog("TanVanSDK").startsWith("uploadUserInfo dataType=5 serverId=暂时没能获取"));
		controller.pause().stop().destroy();

		start("platformSDK", "platformSDK_TanWan", "payLanguage", "taiguo");
		assertEquals("ออกจากเกม", shadowOf(back()).getTitle().toString());
	}

	@Test
	public void tanWanFirstActivityGatesOnEveryRequestedPermission() {
		Activity gate = Robolectric.buildActivity(SDK_TanWan_FirstActivity.class).setup().get();
		assertNull(startedActivity(gate));
		assertFalse(gate.isFinishing());
		ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
		int[] granted = new int[request.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		assertEquals(QYMainActivity.class.getName(), startedActivity(gate));
		assertTrue(gate.isFinishing());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		gate = Robolectric.buildActivity(SDK_TanWan_FirstActivity.class).setup().get();
		assertEquals(QYMainActivity.class.getName(), startedActivity(gate));
		assertTrue(gate.isFinishing());
	}

	@Test
	public void lgHaiWaiRunsEndToEnd() {
		start("platformSDK", "platformSDK_LG_HaiWai");
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		exec("Login", "");
		assertEquals("Login false not signed in", lastCall());
		LGHaiWaiSDK.userCallback.onLoginSuccess("{\"uid\":\"lg1\"}");
		assertEquals("Login true {\"uid\":\"lg1\"}", lastCall());
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertEquals("pay productId=p1", lastLog("LGHaiWaiSDK"));
		assertEquals("Error false not paid", lastCall());
		exec("Pay", with(PAY, "productid", null));
		assertEquals("Error false org.json.JSONException: No value for productid", lastCall());
		exec("UploadUserData", "not json");
		assertTrue(lastCall().startsWith("Error false org.json.JSONException"));
		exec("eventCount108", "{\"eventName\":\"buy\",\"adjustId\":\"adj7\",\"params\":[{\"key\":\"k\",\"value\":\"v\"}]}");
		assertEquals("trackEvent adj7 Bundle[{k=v}]", lastLog("LGHaiWaiSDK"));
		assertEquals("exit game", shadowOf(back()).getTitle().toString());
	}

	@Test
	public void shengShiChannelsRunEndToEnd() {
		String[][] channels = {{"platformSDK_ShengShi_New", "ActorID"}, {"platformSDK_ShengShi_GreenSage", "roleId"},
				{"platformSDK_ShengShi_SGame", "roleId"}};
		for (String[] channel : channels) {
			start("platformSDK", channel[0], "shengshi_appid", "ss1", "shengshi_appkey", "key1");
			assertEquals("init appId=ss1 appKey=key1", lastLog("SGameUniteSDK"));
			exec("DoInit", "");
			assertEquals("DoInit true ", lastCall());
			exec("Login", "");
			assertEquals("showLoginView", lastLog("SGameUniteSDK"));
			SGameUniteSDK.callback.loginFinish("sid-" + channel[0], "tok1", "acc1");
			assertTrue(lastCall().startsWith("LoginCallback true ") && lastCall().contains("\"uid\":\"sid-" + channel[0] + "\"")
					&& lastCall().contains("\"token\":\"tok1\"") && lastCall().contains("\"account\":\"acc1\""));
			exec("Logout", "");
			assertEquals("LogoutCallBack true {}", lastCall());
			exec("Pay", PAY);
			assertTrue(lastLog("SGameUniteSDK").matches("showPayment amount=1200 ratio=10 itemName=Gems uid=sid-" + channel[0]
					+ " roleId=1001 serverId=3 roleLevel=12 vip=2 orderId=\\d+ extension=c1"));
			exec("Pay", with(PAY, "Ratio", null));
			assertEquals("Error false org.json.JSONException: No value for Ratio", lastCall());
			exec("UploadUserData", ROLE);
			String roleId = channel[1].equals("ActorID") ? "1001" : "r1";
			assertEquals("setRoleData roleId=" + roleId + " roleName=Hero roleLevel=12 zoneId=3 zoneName=S3 createTime=1700000000",
					lastLog("SGameUniteSDK"));
			exec("UploadUserData", with(ROLE, channel[1], null));
			assertEquals("Error false org.json.JSONException: No value for " + channel[1], lastCall());
			if (channel[1].equals("ActorID")) {
				exec("startShengShiWebActivity", "");
				assertEquals(UcActivity.class.getName(), startedActivity(activity));
			}
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void shengShiSplashActivitiesStartTheGameAtEndOfSplash() {
		for (Class<? extends Activity> splash : Arrays.asList(SDK_ShengShi_New_SplashActivity.class,
				SDK_ShengShi_GreenSageSplashActivity.class, SDK_ShengShi_SGameSplashActivity.class)) {
			Activity first = Robolectric.buildActivity(splash).setup().get();
			idle();
			assertEquals(QYMainActivity.class.getName(), startedActivity(first));
			assertTrue(first.isFinishing());
		}
	}
}
