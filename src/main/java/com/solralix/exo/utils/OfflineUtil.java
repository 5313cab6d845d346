package com.solralix.exo.utils;

import com.solralix.exo.SolraLixDragonApp;

import java.io.File;

public class OfflineUtil {

	/** Deletes the files in the app's cache folders; the folders stay. */
	public static void clearCache() {
		deleteContent(new File(Utils.getCachePath()));
		deleteContent(SolraLixDragonApp.app.getCacheDir());
	}

	private static void deleteContent(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContent(file);
			}
			file.delete();
		}
	}
}
