/*
 * Checks that the platformSDK setting picks the adapter at start, that the shipped settings and an
 * unknown value both give SDK_None, and that DoInit through SDK_None answers C# with success and
 * an empty object.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {

	@Test
	public void shippedSettingsPickSdkNoneAndDoInitReachesCSharp() {
		start();
		assertEquals(SDK_None.class, QYMainActivity.sdkInterface.getClass());
		exec("DoInit", "");
		assertEquals("DoInit true {}", lastCall());
	}

	@Test
	public void platformSdkSettingPicksItsAdapterAndUnknownFallsBack() {
		start("platformSDK", "platformSDK_ShuGuo");
		assertEquals(SDK_ShuGuo.class, QYMainActivity.sdkInterface.getClass());
		// The first activity is destroyed before the second start replaces controller and
		// activity.
		controller.pause().stop().destroy();
		start("platformSDK", "platformSDK_Nowhere");
		assertEquals(SDK_None.class, QYMainActivity.sdkInterface.getClass());
	}
}
