/*
 * Records which app ids each user id has switched to, in one SQLite table whose composite key
 * keeps each pair at most once. A single shared helper opened on the application context serves
 * every caller. Its lookup and insert methods lock on that instance.
 */
package com.solralix.exo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solralix.exo.SolraLixDragonApp;

/**
 * Apps the user has already switched to.
 */
public class AppDB extends SQLiteOpenHelper {
	private static AppDB instance;

	private AppDB() {
		super(SolraLixDragonApp.app, "app.db", null, 1);
	}

	public static synchronized AppDB getInstance() {
		if (instance == null) {
			instance = new AppDB();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE switch_record (appid TEXT, uid TEXT, PRIMARY KEY (appid, uid))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized boolean findSwitchRecord(String appid, String uid) {
		Cursor c = getReadableDatabase().query("switch_record", null, "appid=? AND uid=?", new String[] { appid, uid }, null, null, null);
		boolean found = c.moveToFirst();
		c.close();
		return found;
	}

	public synchronized void insertSwitchRecord(String appid, String uid) {
		ContentValues values = new ContentValues();
		values.put("appid", appid);
		values.put("uid", uid);
		// Inserting a pair that already exists is silently ignored, so repeated switches leave
		// exactly one row.
		getWritableDatabase().insertWithOnConflict("switch_record", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}
}
