/*
 * Supplies the app's folders under external storage and creates each one on request. It also sets
 * up a WebView and downloads images into the base folder. saveImageToLocalDir runs download on a
 * worker thread and posts the toast through a main-looper Handler; download itself blocks the
 * calling thread.
 */
package com.solralix.exo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

	public static String getBaseFilePath() {
		return makeDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/solralix");
	}

	public static String getResPath() {
		return makeDir(getBaseFilePath() + "/res");
	}

	public static String getCachePath() {
		return makeDir(getBaseFilePath() + "/cache");
	}

	/**
	 * Calls mkdirs only when the path is missing and returns the path whether or not creation
	 * worked, so every getter call tries again to create its folder.
	 */
	private static String makeDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * Called for its side effect: both getters create their folders, and the base folder along
	 * with them.
	 */
	public static void initImageCacheDir() {
		getResPath();
		getCachePath();
	}

	public static Bitmap buidlBitmapFromResource(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}

	public static void initWebView(WebView wb) {
		WebSettings settings = wb.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// A wide viewport with overview mode makes pages lay out at their own width and zoom out
		// to fit the view.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	/**
	 * Downloads the image into the base folder off the UI thread, then toasts where it was saved.
	 */
	public static void saveImageToLocalDir(final Context context, final String url, final String ext) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = new File(getBaseFilePath(), System.currentTimeMillis() + "." + ext);
				final boolean saved = download(url, file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, saved ? "图片已保存到" + file.getAbsolutePath() : "图片保存失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}

	public static boolean download(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] data = new byte[8192];
			int read;
			// Copies in 8192-byte chunks until read returns -1 at the end of the stream.
			while ((read = is.read(data)) != -1) {
				fos.write(data, 0, read);
			}
			fos.close();
			is.close();
			conn.disconnect();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// On an I/O error the partial file is removed, so a later existence check, as in
			// DownloadMotionThread, does not mistake it for a finished download.
			file.delete();
			return false;
		}
	}
}
