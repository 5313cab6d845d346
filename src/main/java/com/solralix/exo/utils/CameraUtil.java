/*
 * Keeps the capture target in photoFile between calls, so takePhotoOK and getLatestFile must
 * follow startShoot on the same instance. The album path needs no state because the picked Uri
 * arrives with the result.
 */
package com.solralix.exo.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.solralix.exo.entity.XFile;

import java.io.File;

/**
 * Starts the camera (request code 100) or the album (request code 200) for a result, and fills
 * an XFile with the taken or picked file.
 */
public class CameraUtil {
	private File photoFile;

	public void startShoot(Activity activity, int type) {
		// The file is named by the current time in milliseconds under the base folder, and
		// EXTRA_OUTPUT makes the camera write the full image there.
		photoFile = new File(Utils.getBaseFilePath(), System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, 100);
	}

	public void albumPic(Activity activity, int type) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 200);
	}

	public void takePhotoOK(Activity activity) {
		// Asks the media scanner to index the new photo so other apps can see it.
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
	}

	public void getLatestFile(Activity activity, XFile xFile) {
		xFile.setFullPath(photoFile.getAbsolutePath());
	}

	public void getAlbumFile(Activity activity, Uri uri, XFile xFile) {
		String path = uri.getPath();
		// For a content Uri the path comes from the first row's DATA column; when the query gives
		// no cursor or no row, the Uri's own path is kept.
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
		}
		xFile.setFullPath(path);
	}
}
