/*
 * Runs each publisher adapter inside a Robolectric-built QYMainActivity, where start takes
 * key/value settings with platformSDK choosing the adapter. Results are checked in two places: the
 * calls list of "name success payload" strings and the log lines grouped by SDK class name. The
 * SDK classes keep their listeners in static fields, so tests fire SDK results by calling those
 * listeners or by posting EventBus events. start, exec, lastCall, logs, PAY and ROLE come from
 * GameTestBase. Tests that change static state, such as SDK_Vietnam.lastLoginClick or
 * NewFQSDK.RequirePremission, reset it themselves.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.fq.sdk.FQSDK;
import com.fq.sdk.FQUserInfo;
import com.lg_haiwai_sdk.LGHaiWaiSDK;
import com.newfqsdk.NewFQSDK;
import com.qiyao.qysdklib.QYSDKManager;
import com.qiyao.qysdklib.bean.EventResultItem;
import com.qiyao.qysdklib.bean.PayResultItem;
import com.qiyao.qysdklib.common.EventParam;
import com.qysdknative.sdk.QYSDKNative_SDK;
import com.sgame.loginsdk.UcActivity;
import com.sgame.unitesdk.SGameUniteSDK;
import com.shuguo.sdk.platform.ShuGuoInitListener;
import com.shuguo.sdk.platform.ShuGuoPlatform;
import com.shuguo.sdk.verify.UToken;
import com.tanvansdk.TanVanSDK;
import com.tanvansdk.TanVanUserInfo;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.yuenansdk.YueNanSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Every publisher adapter, each from QYMainActivity's start: LongZhu (native and web view), LongZhuYYB,
 * Vietnam, FengQu, NewFengQu, ShenQi, ShuGuo, TanWan, LG_HaiWai and the three ShengShi channels. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends GameTestBase {

	/**
	 * LongZhu native: login answers false until the user callback reports success, which also
	 * shows the float menu, and logout hides it again. This adapter sends PAY's price as 12.0,
	 * while other adapters send the same PAY as 1200, 1200.0 or 120.
	 */
	@Test
	public void longZhuNativeRunsEndToEnd() {
		start("platformSDK", "platformSDK_LongZhu");
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		exec("Login", "");
		assertEquals("LoginCallback false not signed in", lastCall());
		QYSDKNative_SDK.userCallback.onLoginSuccess("{\"uid\":\"7\"}");
		assertEquals("LoginCallback true {\"uid\":\"7\"}", lastCall());
		assertEquals("showFloat", lastLog("QYSDKNative_SDK"));
		exec("Logout", "");
		assertEquals("LogoutCallBack true {}", lastCall());
		assertEquals("hideFloat", lastLog("QYSDKNative_SDK"));
		exec("Pay", PAY);
		assertEquals("pay price=12.0 goods=Gems sid=3 attach=a1", lastLog("QYSDKNative_SDK"));
		assertEquals("Error false not paid", lastCall());
		// Taking attach out of PAY makes the adapter answer with the JSONException text as an
		// Error instead of paying.
		exec("Pay", with(PAY, "attach", null));
		assertEquals("Error false org.json.JSONException: No value for attach", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		assertEquals("loginReport sid=3 roleId=1001 roleName=Hero", lastLog("QYSDKNative_SDK"));
	}

	/**
	 * Only enterServer goes to loginReport and levelUp logs nothing, yet a levelUp without zoneId
	 * still errors, so zoneId is required whatever the id.
	 */
	@Test
	public void longZhuNativeReportsOnlyEnterServerAndNeedsZoneIdForEveryId() {
		start("platformSDK", "platformSDK_LongZhu");
		exec("UploadUserData", with(ROLE, "_id", "levelUp"));
		assertNull(lastLog("QYSDKNative_SDK"));
		exec("UploadUserData", with(with(ROLE, "_id", "levelUp"), "zoneId", null));
		assertEquals("Error false org.json.JSONException: No value for zoneId", lastCall());
	}

	/**
	 * Web-view variant: login begins at activity start with gameId 10001 and the package name, and
	 * its result arrives as EventBus event 10006 carrying the account JSON.
	 */
	@Test
	public void longZhuWebViewRunsEndToEndThroughEvents() {
		start("platformSDK", "platformSDK_LongZhuWebView");
		assertEquals("Login gameId=10001 pkg=com.pridevio.game", logs("WebViewSDK").get(0));
		exec("DoInit", "");
		assertEquals("DoInit true 0", lastCall());
		EventBus.getDefault().post(new com.qiyao.webviewsdklib.common.EventParam(10006, "{\"uid\":\"9\"}"));
		idle();
		assertEquals("LoginCallback true {\"uid\":\"9\"}", lastCall());
		assertEquals("setDefault", lastLog("FloatLogoMenu"));
		exec("Login", "");
		assertEquals("LoginCallback false ", lastCall());
		exec("Pay", PAY);
		assertEquals("Pay uid=1 price=12.0 goods=Gems sid=3 attach=a1", lastLog("WebViewSDK"));
		exec("Pay", with(PAY, "SID", null));
		assertEquals("Error false org.json.JSONException: No value for SID", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		assertEquals("LoginReport sid=3 roleId=1001 roleName=Hero", lastLog("WebViewSDK"));
		exec("UploadUserData", with(with(ROLE, "_id", "enterServer"), "zoneId", null));
		// A missing zoneId is reported under the lowercase name "error", unlike the Pay failure
		// above.
		assertEquals("error false org.json.JSONException: No value for zoneId", lastCall());
		exec("Logout", "");
		assertEquals("LogoutCallBack true ", lastCall());
		assertEquals("hide", lastLog("FloatLogoMenu"));
		// Back both shows an exit dialog and sends OnKeyDown_Native with key code 4, Android's
		// KEYCODE_BACK.
		assertEquals("退出游戏", shadowOf(back()).getTitle().toString());
		assertEquals("OnKeyDown_Native true 4", lastCall());
	}

	/**
	 * YYB: DoInit reports a logout first and then success. Login's failure is seen only after the
	 * clock is advanced 500 ms.
	 */
	@Test
	public void longZhuYYBRunsEndToEndThroughEvents() {
		start("platformSDK", "platformSDK_LongZhuYYB");
		exec("DoInit", "");
		assertEquals(Arrays.asList("Logout true {}", "DoInit true "), calls);
		exec("Login", "");
		advance(500);
		assertEquals("Login false {}", lastCall());
		UserLoginRet ret = new UserLoginRet();
		ret.open_id = "open1";
		// Platform 2 must come out as the login type the assertion expects, with each token copied
		// under its own key.
		ret.platform = 2;
		ret.access_token = "at";
		ret.pay_token = "pt";
		ret.pf = "pf1";
		ret.pf_key = "pk";
		QYSDKManager.userListener.OnLoginNotify(ret);
		assertTrue(lastCall().startsWith("Login true "));
		assertTrue(lastCall().contains("\"uid\":\"open1\"") && lastCall().contains("\"loginType\":\"wechat\"")
				&& lastCall().contains("\"accessToken\":\"at\"") && lastCall().contains("\"payToken\":\"pt\"")
				&& lastCall().contains("\"pf\":\"pf1\"") && lastCall().contains("\"pf_key\":\"pk\""));
		// Repeating the same notify adds no call, so a second login notification is not reported
		// again.
		int reports = calls.size();
		QYSDKManager.userListener.OnLoginNotify(ret);
		assertEquals(reports, calls.size());
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		// On the default pay route the fee is 120, goods and sid stay null and zoneId is 3; right
		// after the recharge call, Pay answers false {}.
		exec("Pay", PAY);
		assertEquals("recharge yyb fee=120 goods=null sid=null attach=c1 zoneId=3", lastLog("QYSDKManager"));
		assertEquals("Pay false {}", lastCall());
		exec("Pay", with(PAY, "payType", null));
		assertTrue(lastCall().startsWith("Error false org.json.JSONException"));
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		assertEquals("loginReport sid=3 roleId=1001 roleName=Hero", lastLog("QYSDKManager"));
		// Tearing the activity down must clear QYSDKManager.isLogin.
		controller.pause().stop().destroy();
		assertFalse(QYSDKManager.isLogin);
	}

	/**
	 * Event rules: 10003 reports a logout, 10005 with a successful result reports Pay true, 10008
	 * passes its platform to YSDKApi's login and 10007 opens an alert dialog.
	 */
	@Test
	public void longZhuYYBEventRules() {
		start("platformSDK", "platformSDK_LongZhuYYB");
		exec("Logout", "");
		// Clears the logout made by exec so the list holds only what the event produced.
		calls.clear();
		EventBus.getDefault().post(new EventParam(10003, new EventResultItem(true), null));
		idle();
		assertEquals(Arrays.asList("Logout true {}"), calls);
		assertEquals("logout", lastLog("QYSDKManager"));

		// With payType longzhu and an Amount of 650, the recharge takes the other route with
		// fee=6, the description as goods and no zoneId.
		exec("Pay", with(with(PAY, "payType", "longzhu"), "Amount", 650));
		assertEquals("recharge 7yw fee=6 goods=10Gems sid=3 attach=c1 zoneId=null", lastLog("QYSDKManager"));
		EventBus.getDefault().post(new EventParam(10005, new EventResultItem(true), new PayResultItem()));
		assertEquals("Pay true {}", lastCall());

		EventBus.getDefault().post(new EventParam(10008, ePlatform.QQ, null));
		assertEquals("login QQ", lastLog("YSDKApi"));
		EventBus.getDefault().post(new EventParam(10007, null, null));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Vietnam: the app id from vietnam_appid reaches the SDK at creation. lastLoginClick is static
	 * and outlives a test, so it is reset first.
	 */
	@Test
	public void vietnamRunsEndToEnd() throws Exception {
		SDK_Vietnam.lastLoginClick = 0;
		start("platformSDK", "platformSDK_Vietnam", "vietnam_appid", "vn1");
		assertEquals("onCreate appId=vn1", logs("YueNanSDK").get(0));
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		// Advancing 1000 ms before each Login keeps it clear of the quick-repeat rule checked in
		// the next test.
		advance(1000);
		exec("Login", "");
		// The failure is read after a real 1.5 s sleep, not after advancing the Robolectric clock.
		Thread.sleep(1500);
		assertEquals("Error false YueNanSDK_Listener onError errorCode:1  message:not signed in", lastCall());
		YueNanSDK.listener.onLoginSuccessful("u1", "acc1", "tok1");
		String login = lastCall();
		assertTrue(login.startsWith("Login true ") && login.contains("\"uid\":\"u1\"") && login.contains("\"accountID\":\"acc1\"")
				&& login.contains("\"accessToken\":\"tok1\""));
		advance(1000);
		// A second Login once signed in repeats the same login JSON.
		exec("Login", "");
		assertEquals(login, lastCall());
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertEquals("payment_with_state c1", lastLog("YueNanSDK"));
		assertEquals("Error false YueNanSDK_Listener onError errorCode:2  message:not paid", lastCall());
		exec("Pay", with(PAY, "CustomParam", null));
		assertEquals("Error false org.json.JSONException: No value for CustomParam", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		assertEquals("setUserConfig 3 S3 1001 Hero", lastLog("YueNanSDK"));
	}

	/**
	 * Two Logins 300 ms apart give a single SDK login, so the quick repeat is dropped.
	 */
	@Test
	public void vietnamDropsQuickLoginsAndHandsOnEventsAndReports() throws Exception {
		SDK_Vietnam.lastLoginClick = 0;
		start("platformSDK", "platformSDK_Vietnam");
		advance(1000);
		exec("Login", "");
		advance(300);
		exec("Login", "");
		Thread.sleep(1500);
		assertEquals(1, logs("YueNanSDK").stream().filter("login"::equals).count());

		exec("eventCount", "{\"eventName\":\"downloadResourceByPercent\",\"percent\":\"40\"}");
		exec("eventCount", "{\"eventName\":\"Complete_tutoriol\"}");
		exec("customUrl", "http://localhost/page");
		exec("dashboardNew", "");
		exec("reqestFacebookFriends", "");
		exec("UploadUserData", with(ROLE, "_id", "createRole"));
		exec("UploadUserData", with(ROLE, "_id", "levelUp"));
		exec("UploadUserData", with(ROLE, "_id", "viplevelup"));
		// The last nine log lines map commands to SDK calls. createRole gives two entries, the
		// character then the tutorial start, levelUp carries level 12 and viplevelup VIP 2, each
		// with role 1001 and zone 3.
		assertEquals(Arrays.asList("downloadResourceByPercent 40", "trackFinishTutorial", "customUrl http://localhost/page",
				"dashboardNew", "shareToFaceBook", "trackCreateCharactor 1001 3", "trackStartTutorial", "trackReachALevel 1001 3 12",
				"trackVipLevel 1001 3 2"), logs("YueNanSDK").subList(logs("YueNanSDK").size() - 9, logs("YueNanSDK").size()));
	}

	/**
	 * FengQu: the login JSON uses the keys Uid, Tstamp and Sign. Pay hands over the full role info
	 * with money 1200, and levelTime stays null outside levelUp.
	 */
	@Test
	public void fengQuRunsEndToEnd() {
		start("platformSDK", "platformSDK_FengQu");
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		exec("SetUserListener", "");
		exec("Login", "");
		assertEquals("Login false not signed in", lastCall());
		FQSDK.userCallback.onLoginSuccess(new FQUserInfo("u1", "1700", "sig"));
		assertTrue(lastCall().startsWith("Login true ") && lastCall().contains("\"Uid\":\"u1\"")
				&& lastCall().contains("\"Tstamp\":\"1700\"") && lastCall().contains("\"Sign\":\"sig\""));
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertEquals("payFqSdk extraInfo=c1 money=1200 productId=p1 productName=Gems desc=10Gems roleInfo=[balance=50 partyName=Guild"
				+ " roleId=1001 roleLevel=12 roleName=Hero vip=2 zoneId=3 zoneName=S3 createTime=1700000000 levelTime=null]", lastLog("FQSDK"));
		assertEquals("Error false not paid", lastCall());
		exec("Pay", with(PAY, "productid", null));
		assertEquals("Error false org.json.JSONException: No value for productid", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		assertEquals("uploadUserInfo type=enterServer balance=50 partyName=Guild roleId=1001 roleLevel=12 roleName=Hero vip=2 zoneId=3"
				+ " zoneName=S3 createTime=1700000000 levelTime=null", lastLog("FQSDK"));
	}

	@Test
	public void fengQuEventsLevelTimeNtdAndBack() throws Exception {
		start("platformSDK", "platformSDK_FengQu");
		// Both params entries use key k, so each Bundle ends up holding k=2: the later value
		// replaces the earlier one.
		String params = "{\"eventName\":\"buy\",\"params\":[{\"key\":\"k\",\"value\":\"1\"},{\"key\":\"k\",\"value\":\"2\"}]";
		exec("countAdjustEvent", params + "}");
		// An event with no params array is passed on with a null Bundle.
		exec("countFaceBookEvent", "{\"eventName\":\"buy\"}");
		exec("countFirebaseEvent", params + "}");
		exec("eventCount108", params + ",\"adjustId\":\"adj9\"}");
		assertEquals(Arrays.asList("countAdjustEvent buy Bundle[{k=2}]", "countFaceBookEvent buy null", "countFirebaseEvent buy Bundle[{k=2}]",
				"eventCount buy Bundle[{k=2}] adj9"), logs("FQSDK"));
		// eventCount108 needs adjustId; without it the JSONException comes back as an Error.
		exec("eventCount108", params + "}");
		assertEquals("Error false org.json.JSONException: No value for adjustId", lastCall());

		// levelUp stamps levelTime in seconds since the epoch, so it must fall between the two
		// clock readings taken around the call.
		long before = System.currentTimeMillis() / 1000;
		exec("UploadUserData", with(ROLE, "_id", "levelUp"));
		long levelTime = Long.parseLong(lastLog("FQSDK").replaceAll(".*levelTime=", ""));
		assertTrue(levelTime >= before && levelTime <= System.currentTimeMillis() / 1000);

		// WriteNTD writes its argument to a file named NTD in the app's data directory. The test
		// creates the directory only if it is missing and removes it afterwards only if it made
		// it.
		File dir = new File("/data/data/" + activity.getPackageName());
		boolean made = dir.mkdirs();
		try {
			exec("WriteNTD", "/lib/libgame.so");
			assertEquals("/lib/libgame.so", new String(Files.readAllBytes(new File(dir, "NTD").toPath()), "UTF-8"));
		} finally {
			new File(dir, "NTD").delete();
			if (made) {
				dir.delete();
			}
		}

		// Back makes the SDK exit call and finishes the activity.
		back();
		assertEquals("exitFqSdk", lastLog("FQSDK"));
		assertTrue(activity.isFinishing());
	}

	/**
	 * The _kr channel follows the same FengQu flow; a missing ActorVip fails Pay, so role fields
	 * are read on payment.
	 */
	@Test
	public void newFengQuRunsEndToEnd() {
		start("platformSDK", "platformSDK_NewFengQu_kr");
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		exec("SetUserListener", "");
		exec("Login", "");
		assertEquals("Login false not signed in", lastCall());
		NewFQSDK.userCallback.onLoginSuccess(new com.newfqsdk.FQUserInfo("u2", "1800", "sig2"));
		assertTrue(lastCall().startsWith("Login true ") && lastCall().contains("\"Uid\":\"u2\""));
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertTrue(lastLog("NewFQSDK").startsWith("payFqSdk extraInfo=c1 money=1200 productId=p1 productName=Gems desc=10Gems"));
		assertEquals("Error false not paid", lastCall());
		exec("Pay", with(PAY, "ActorVip", null));
		assertEquals("Error false org.json.JSONException: No value for ActorVip", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "createRole"));
		assertTrue(lastLog("NewFQSDK").startsWith("uploadUserInfo type=createRole balance=50"));
	}

	@Test
	public void newFengQuPermissionEventsNaverAndBack() throws Exception {
		// RequirePremission is static, so it is set before start and restored in finally. Every
		// manifest permission is granted first.
		NewFQSDK.RequirePremission = new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION};
		try {
			android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
					android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
			// Location_permission holds "adjustId,eventName": adj3,LocationEvent is reported as
			// event LocationEvent with adjust id adj3 and an empty Bundle.
			start("platformSDK", "platformSDK_NewFengQu_hk", "Location_permission", "adj3,LocationEvent");
			assertEquals(Arrays.asList("eventCount LocationEvent Bundle[{}] adj3"), logs("NewFQSDK"));
		} finally {
			NewFQSDK.RequirePremission = new String[0];
		}
		exec("openNaverHome", "");
		assertEquals("openNaverHome", lastLog("NewFQSDK"));
		// Without params the Bundle is null here, unlike the empty one reported at start.
		exec("eventCount108", "{\"eventName\":\"e\",\"adjustId\":\"a\"}");
		assertEquals("eventCount e null a", lastLog("NewFQSDK"));
		back();
		assertTrue(activity.isFinishing());
	}

	/**
	 * ShenQi: login answers false until the listener fires, and onLoginSucc yields the token with
	 * an empty Uid. Pay sends one unit with a numeric orderID and coinNum 50.
	 */
	@Test
	public void shenQiRunsEndToEnd() {
		start("platformSDK", "platformSDK_ShenQi");
		exec("DoInit", "");
		assertEquals("DoInit true ", lastCall());
		exec("Login", "");
		assertEquals("Login false ", lastCall());
		pridevio.shenqisdk.ShenQiSDK.listener.onLoginSucc("tok", "chan");
		assertTrue(lastCall().startsWith("Login true ") && lastCall().contains("\"Token\":\"tok\"") && lastCall().contains("\"Uid\":\"\""));
		exec("Logout", "");
		assertEquals("Logout true {}", lastCall());
		exec("Pay", PAY);
		assertTrue(lastLog("ShenQiSDK").matches("pay buyNum=1 orderID=\\d+ coinNum=50 extension=c1 price=1200 productId=i1 productName=Gems"
				+ " productDesc=10Gems roleId=1001 roleLevel=12 roleName=Hero serverId=3 serverName=S3 vip=2 payNotifyUrl="));
		// A failed pay comes back under Pay with a localized message.
		assertEquals("Pay false 支付失败", lastCall());
		exec("Pay", with(PAY, "ItemID", null));
		// Here a malformed PAY is reported under Pay, not Error.
		assertTrue(lastCall().startsWith("Pay false org.json.JSONException"));
		// An explicit createTime of 1600000000 overrides ROLE's value, and enterServer sends
		// roleLevelUpTime 0.
		exec("UploadUserData", with(with(ROLE, "_id", "enterServer"), "createTime", 1600000000L));
		assertEquals("onRoleEnter moneyNum=50 roleID=1001 roleName=Hero roleLevel=12 serverID=3 serverName=S3 vip=2"
				+ " roleCreateTime=1600000000 roleLevelUpTime=0", lastLog("ShenQiSDK"));
	}

	@Test
	public void shenQiRoleReportsAndBack() {
		start("platformSDK", "platformSDK_ShenQi");
		// exitGame with ActorID "0" exits with no role info, while any other role id sends the
		// role; exit maps to onRoleExit, and levelUp stamps a non-zero level-up time.
		exec("UploadUserData", with(with(ROLE, "_id", "exitGame"), "ActorID", "0"));
		assertEquals("exit null", lastLog("ShenQiSDK"));
		exec("UploadUserData", with(ROLE, "_id", "exitGame"));
		assertTrue(lastLog("ShenQiSDK").startsWith("exit moneyNum=50 roleID=1001"));
		exec("UploadUserData", with(ROLE, "_id", "exit"));
		assertTrue(lastLog("ShenQiSDK").startsWith("onRoleExit moneyNum=50 roleID=1001"));
		exec("UploadUserData", with(ROLE, "_id", "levelUp"));
		assertTrue(lastLog("ShenQiSDK").startsWith("onRoleLevelUp ") && !lastLog("ShenQiSDK").endsWith("roleLevelUpTime=0"));
		// Back reaches exitcallback true without any button press.
		back();
		assertEquals("exitcallback true ", lastCall());
	}

	/**
	 * Class name of the next activity intent recorded for from, or null when there is none or it
	 * names no component.
	 */
	private static String startedActivity(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
	}

	/**
	 * ShuGuo: DoInit answers true at once, and a later init result with code 2 reports DoInit
	 * false. Login code 4 with a token reports its uid and token.
	 */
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
		// Pay sends buyNum 10 and a numeric cpOrderID.
		assertTrue(lastLog("ShuGuoPlatform").matches("pay buyNum=10 coinNum=50 extension=c1 price=1200 productId=i1 productName=Gems"
				+ " productDesc=10Gems roleId=1001 roleLevel=12 roleName=Hero serverId=3 serverName=S3 vip=2 cpOrderID=\\d+ payNotifyUrl="));
		assertEquals("Pay false not paid", lastCall());
		exec("Pay", with(PAY, "ItemID", null));
		assertEquals("Pay false org.json.JSONException: No value for ItemID", lastCall());
		exec("UploadUserData", with(ROLE, "_id", "enterServer"));
		// enterServer is dataType 3 and sends zero create and level-up times.
		assertEquals("submitExtraData dataType=3 moneyNum=50 roleID=1001 roleName=Hero roleLevel=12 serverID=3 serverName=S3"
				+ " roleCreateTime=0 roleLevelUpTime=0", lastLog("ShuGuoPlatform"));
	}

	@Test
	public void shuGuoCodesDataTypesSwitchAccountAndBack() {
		start("platformSDK", "platformSDK_ShuGuo");
		ShuGuoInitListener platform = ShuGuoPlatform.getInstance().listener;
		// Login code 3 with no token adds no call, so calls holds only the pay results below.
		platform.onLoginResult(3, null);
		// Pay codes: 10 is success, 11, 33 and 34 are failures with the message as payload, and 35
		// adds no call at all.
		for (int code : new int[] {10, 11, 33, 34, 35}) {
			platform.onPayResult(code, "m" + code);
		}
		assertEquals(Arrays.asList("Pay true m10", "Pay false m11", "Pay false m33", "Pay false m34"), calls);

		for (String id : new String[] {"selectSever", "createRole", "enterServer", "levelUp", "exit", "other"}) {
			exec("UploadUserData", with(ROLE, "_id", id));
		}
		List<String> reports = logs("ShuGuoPlatform");
		// The ids map in order to dataTypes 1 to 5, and an unknown id maps to 0.
		String[] types = {"1", "2", "3", "4", "5", "0"};
		for (int i = 0; i < types.length; i++) {
			assertTrue(reports.get(i).startsWith("submitExtraData dataType=" + types[i] + " "));
		}
		// createRole sends a non-zero roleCreateTime.
		assertFalse(reports.get(1).contains("roleCreateTime=0 "));
		// With SID set to "s3", no seventh report is made.
		exec("UploadUserData", with(ROLE, "SID", "s3"));
		assertEquals(6, logs("ShuGuoPlatform").size());

		calls.clear();
		// After a switch the calls read: a logout, then the first Login hands back account 88, and
		// the second Login answers false.
		platform.onSwitchAccount(new UToken("88", "n2", "t2"));
		exec("Login", "");
		exec("Login", "");
		assertEquals("Logout true {}", calls.get(0));
		assertTrue(calls.get(1).startsWith("Login true ") && calls.get(1).contains("\"Uid\":\"88\""));
		assertEquals("Login false ", calls.get(2));

		// The exit dialog's neutral button sends exitcallback true once the looper runs.
		back().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("exitcallback true ", lastCall());
	}

	/**
	 * TanWan: payType defaults to 0 without tanvanPayType. Login only asks the SDK with autoLogin
	 * true and reports nothing until the callback, so the last call is still DoInit. Pay sends
	 * 1200.0 and a numeric cpOrderId.
	 */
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
		// levelUp is dataType 4.
		exec("UploadUserData", with(ROLE, "_id", "levelUp"));
		assertEquals("uploadUserInfo dataType=4 serverId=3 serverName=S3 roleId=1001 roleName=Hero roleLevel=12 moneyNum=50",
				lastLog("TanVanSDK"));
	}

	@Test
	public void tanWanLoginRulesTrackingAndExitReport() throws Exception {
		// tanvanPayType 1 reaches init, and two Logins reach the SDK only once.
		start("platformSDK", "platformSDK_TanWan", "tanvanPayType", "1");
		assertEquals("init payType=1", logs("TanVanSDK").get(0));
		exec("Login", "");
		exec("Login", "");
		assertEquals(1, logs("TanVanSDK").stream().filter(l -> l.startsWith("login")).count());
		// A switch reports a logout, and a Login made after a real 1 s sleep uses autoLogin false.
		TanVanSDK.callback.onSwitchAccount();
		assertEquals("Logout true {}", lastCall());
		Thread.sleep(1000);
		exec("Login", "");
		assertEquals("login autoLogin=false", lastLog("TanVanSDK"));

		// createRole adds a CREATE_ROLE track before its dataType 2 upload, and completeGuide adds
		// a NEW_TASK track.
		exec("UploadUserData", with(ROLE, "_id", "createRole"));
		exec("completeGuide", "");
		List<String> log = logs("TanVanSDK");
		assertEquals("onTrack_CREATE_ROLE_Event", log.get(log.size() - 3));
		assertTrue(log.get(log.size() - 2).startsWith("uploadUserInfo dataType=2 "));
		assertEquals("onTrack_NEW_TASK_Event", log.get(log.size() - 1));

		// Accepting the exit prompt uploads dataType 5 with fixed placeholder text as the server
		// id.
		AlertDialog prompt = back();
		assertEquals("退出游戏", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(lastLog("TanVanSDK").startsWith("uploadUserInfo dataType=5 serverId=暂时没能获取"));
		controller.pause().stop().destroy();

		// A fresh start with payLanguage taiguo gives the exit dialog a Thai title.
		start("platformSDK", "platformSDK_TanWan", "payLanguage", "taiguo");
		assertEquals("ออกจากเกม", shadowOf(back()).getTitle().toString());
	}

	/**
	 * The first activity requests permissions and stays open; once all come back granted it starts
	 * QYMainActivity and finishes. If every permission is already granted, it does so during
	 * setup.
	 */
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

	/**
	 * LG_HaiWai: the login JSON from the callback passes through unchanged. Pay sends only
	 * productid, non-JSON user data reports the JSONException, eventCount108 goes to trackEvent
	 * with the adjust id and the params Bundle, and the exit dialog has an English title.
	 */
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
		// Each pair names a ShengShi channel and the key its role report reads the role id from:
		// New reads ActorID (1001), and the other two read roleId, expected as r1.
		String[][] channels = {{"platformSDK_ShengShi_New", "ActorID"}, {"platformSDK_ShengShi_GreenSage", "roleId"},
				{"platformSDK_ShengShi_SGame", "roleId"}};
		for (String[] channel : channels) {
			// shengshi_appid and shengshi_appkey reach the SDK's init at start.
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
			// Pay sends amount 1200, ratio 10, the signed-in uid and a numeric orderId.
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
			// Only the New channel's command is checked to start UcActivity.
			if (channel[1].equals("ActorID")) {
				exec("startShengShiWebActivity", "");
				assertEquals(UcActivity.class.getName(), startedActivity(activity));
			}
			// Each channel's activity is torn down before the next one starts.
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Each splash screen starts QYMainActivity and finishes once the looper runs.
	 */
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
