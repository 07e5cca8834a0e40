/*
 * Checks each permission the app's manifest requests against its granted state and keeps the
 * missing ones in a public static array that is read after CheckDeniedPermissions has run.
 */
package com.pridevio.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows which of the permissions that the manifest requests are not granted.
 */
public class PermissionUtil {
	/**
	 * Null until the first check, then a possibly empty array that each call replaces whole.
	 */
	public static String[] m_deniedPermissions = null;

	public static void CheckDeniedPermissions(Context context) {
		List<String> denied = new ArrayList<>();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions != null) {
				for (String permission : info.requestedPermissions) {
					if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
						denied.add(permission);
					}
				}
			}
		} catch (Exception e) {
			// A failed lookup is only logged, so the array then holds whatever was collected
			// before it.
			ToolActivity.Logger(e.toString());
		}
		m_deniedPermissions = denied.toArray(new String[0]);
		ToolActivity.Logger("denied permissions:" + denied);
	}
}
