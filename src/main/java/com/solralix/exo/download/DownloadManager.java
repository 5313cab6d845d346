/*
 * Fetches urls over HTTP, starting a new thread for each download. A shared set of in-flight urls
 * also serves as the cancel signal. Plain urls are saved under the base file path and reported to
 * the handler with what 2, the url and the path. Resources are saved under the cache path, copied
 * into the res store and dropped from the download queue. A failed or cancelled download deletes
 * its file, and what 5 with the url is reported.
 */
package com.solralix.exo.download;

import android.os.Handler;
import android.os.Message;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.AsyncRes;
import com.solralix.exo.utils.ResHandler;
import com.solralix.exo.utils.Utils;
import com.solralix.exo.utils.dLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads files on background threads. Resources queued by DbOperator go to the cache and are
 * copied to the res directory; other urls go to the base path and are reported to the handler
 * (what 2 = finished, 5 = failed or removed).
 */
public class DownloadManager {
	public static final String TAG = "DownloadManager";
	private static DownloadManager instance;

	private Handler handler;
	private Set<String> items = new HashSet<String>();

	private DownloadManager(Handler handler) {
		this.handler = handler;
	}

	/**
	 * The handler from the first call is kept; handlers passed in later calls are ignored.
	 */
	public static synchronized DownloadManager getInstance(Handler handler) {
		if (instance == null) {
			instance = new DownloadManager(handler);
		}
		return instance;
	}

	public void download(final String url) {
		// The file name is the text after the last slash, so a url ending in /app.apk saves as
		// app.apk. A url with no slash keeps its whole text.
		final File file = new File(Utils.getBaseFilePath(), url.substring(url.lastIndexOf('/') + 1));
		start(url, file, new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage(2);
				msg.getData().putString("url", url);
				msg.getData().putString("path", file.getAbsolutePath());
				handler.sendMessage(msg);
			}
		});
	}

	public void download(final AsyncRes icon) {
		start(icon.getUrl(), new File(Utils.getCachePath(), icon.getCacheFilename()), new Runnable() {

			@Override
			public void run() {
				ResHandler.copyCache2Res(icon);
				SolraLixDragonApp.getDbOperator().deleteDownloadItem(icon.getImageId());
			}
		});
	}

	/**
	 * Removing the url makes the running fetch stop at its next chunk. The report is sent here, so
	 * the download thread sends none.
	 */
	public void removeItem(String url) {
		boolean removed;
		synchronized (items) {
			removed = items.remove(url);
		}
		if (removed) {
			sendDeleted(url);
		}
	}

	private void start(final String url, final File file, final Runnable onFinished) {
		synchronized (items) {
			// A url that is already in flight is not started again, and its completion step is
			// dropped.
			if (!items.add(url)) {
				return;
			}
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean ok = fetch(url, file);
				boolean removed;
				synchronized (items) {
					removed = items.remove(url);
				}
				// After a cancel, fetch still returns true but removed is false, so the partial
				// file is deleted and no second report is sent.
				if (ok && removed) {
					onFinished.run();
				} else {
					file.delete();
					if (removed) {
						sendDeleted(url);
					}
				}
			}
		}).start();
	}

	private boolean fetch(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return false;
			}
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			byte[] data = new byte[8192];
			int read;
			while ((read = is.read(data)) != -1) {
				synchronized (items) {
					if (!items.contains(url)) {
						break;
					}
				}
				os.write(data, 0, read);
			}
			os.close();
			is.close();
			conn.disconnect();
			return true;
		} catch (Exception e) {
			dLog.d(TAG, "download failed " + url + ": " + e);
			return false;
		}
	}

	private void sendDeleted(String url) {
		Message msg = handler.obtainMessage(5);
		msg.getData().putString("url", url);
		handler.sendMessage(msg);
	}
}
