/*
 * Stateless static utilities. The asset probes and GetPackageName go through
 * QYMainActivity.mContext, so they need that field set before use, while the other methods take a
 * Context or Activity as an argument. The wrappers log the failures they catch and return a
 * default value instead, whereas ReadAssetFile passes its IOException up to the caller.
 */
package com.pridevio.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers shared by the activity and the SDK adapters: logging, settings, assets, screen
 * size and files.
 */
public class ToolActivity {

	public static void Logger(String info) {
		Log.i("com.pridevio.game", info);
	}

	/**
	 * The settings are the application's meta-data in the manifest. Returns the value under key as
	 * a string, or def when there is none.
	 */
	public static String GetAppConfig(Context context, String key, String def) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares none, and non-string values such as an
			// integer 5 come back as "5".
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? def : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			Logger(e.toString());
			return def;
		}
	}

	public static boolean CheckOpenAssetFile(String path) {
		try {
			// Opening and closing at once tests presence without reading; any IOException, a
			// missing file included, gives false.
			QYMainActivity.mContext.getAssets().open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static int GetAssetFileLength(String path) {
		try {
			// Reads the whole asset just to count its bytes, so an empty asset and a failed read
			// both give 0.
			return ReadAssetFile(QYMainActivity.mContext, path).length;
		} catch (IOException e) {
			Logger(e.toString());
			return 0;
		}
	}

	public static byte[] ReadAssetFile(Context context, String path) throws IOException {
		try (InputStream is = context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop; the 4096-byte buffer
			// only limits the size of each chunk.
			while ((n = is.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	public static int GetScreenSizeWidth(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int GetScreenSizeHight(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static String GetPackageName() {
		return QYMainActivity.mContext.getPackageName();
	}

	public static void WriteFile(String path, String content) {
		// FileOutputStream without append truncates an existing file, so the content replaces it;
		// errors are logged and never reach the caller.
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			Logger("WriteFile " + path + " failed:" + e.toString());
		}
	}
}
