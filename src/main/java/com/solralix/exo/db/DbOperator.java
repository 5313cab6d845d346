/*
 * Keeps two SQLite tables in one shared helper: the stored version of each named resource, and a
 * queue of pending resource downloads keyed by name. addDownload writes a queue row and then
 * starts the fetch through DownloadManager. releaseInstance closes the helper, and the next
 * getDBOInstance opens a fresh one.
 */
package com.solralix.exo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.download.DownloadManager;
import com.solralix.exo.entity.AsyncRes;
import com.solralix.exo.utils.ResHandler;

/**
 * Resource versions and the queue of resource downloads.
 */
public class DbOperator extends SQLiteOpenHelper {
	private static DbOperator instance;

	private DbOperator() {
		super(SolraLixDragonApp.app, "exo.db", null, 1);
	}

	public static synchronized DbOperator getDBOInstance() {
		if (instance == null) {
			instance = new DbOperator();
		}
		return instance;
	}

	public static synchronized void releaseInstance() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE resversion (name TEXT PRIMARY KEY, version INTEGER)");
		db.execSQL("CREATE TABLE download (name TEXT PRIMARY KEY, url TEXT, version INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized int getResVersion(String name) {
		Cursor c = getReadableDatabase().query("resversion", new String[] { "version" }, "name=?", new String[] { name }, null, null, null);
		// Names that were never stored fall back to ResHandler.DEFAULT_VER instead of failing.
		int version = ResHandler.DEFAULT_VER;
		if (c.moveToFirst()) {
			version = c.getInt(0);
		}
		c.close();
		return version;
	}

	public synchronized void updateResVersion(String imageId, int version) {
		ContentValues values = new ContentValues();
		values.put("name", imageId);
		values.put("version", version);
		// Replaces on conflict, so storing the same name twice keeps only the latest version.
		getWritableDatabase().insertWithOnConflict("resversion", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The row is queued under name, but a finished download deletes its row by the icon's image
	 * id. Name must therefore equal that id for the row to leave the queue.
	 */
	public void addDownload(String name, AsyncRes icon) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("url", icon.getUrl());
		values.put("version", icon.getVersion());
		// Only the database write holds the lock; the download call below runs outside it.
		synchronized (this) {
			getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
		DownloadManager.getInstance(SolraLixDragonApp.downloadHandler).download(icon);
	}

	public synchronized void deleteDownloadItem(String name) {
		getWritableDatabase().delete("download", "name=?", new String[] { name });
	}

	public synchronized void deleteAllDownloadItem() {
		getWritableDatabase().delete("download", null, null);
	}
}
