/*
 * Decodes local images at reduced size, 480 by 480 by default, in two passes.
 */
package com.solralix.exo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class MediaUtils {
	private static final int THUMBNAIL_SIZE = 480;

	public static Bitmap generateLocalImgThumbnail(String path) {
		return generateLocalImgThumbnail(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
	}

	/**
	 * Decodes the image halved as often as it stays at least w x h.
	 */
	public static Bitmap generateLocalImgThumbnail(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions into opts, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sampleSize = 1;
		if (w > 0 && h > 0) {
			// Example: a 4000 x 3000 image with a 480 x 480 target doubles the sample size to 2
			// and then 4, and stops because 3000 / 8 = 375 is below 480, so it decodes at about
			// 1000 x 750.
			while (opts.outWidth / (sampleSize * 2) >= w && opts.outHeight / (sampleSize * 2) >= h) {
				sampleSize *= 2;
			}
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, opts);
	}
}
