/*
 * Manages downloadable resource files in the res directory, each named by resource id plus "_" and
 * Constants.PID. checkResVersion compares a resource's stored version with the incoming one and
 * queues a download on any difference. copyCache2Res later moves the downloaded cache file into
 * place and records the new version. getDrawableByName loads such a file, seeding it from bundled
 * assets when absent, and the asset helpers copy or read raw asset bytes in 8192-byte blocks.
 */
package com.solralix.exo.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.AsyncRes;
import com.solralix.exo.http.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResHandler {
	public static final String LOGTAG = "resh";
	public static final String POSTFIX = ".ish";
	public static final int DEFAULT_VER = -1;
	public static final String RNAME = "rn";
	public static final String RVERSION = "rv";
	public static final String RURL = "ru";
	public static final String RGROUP = "rg";
	
	public static final String RNAME_SPLASH = "10";
	public static final String RNAME_SPLASH_HORIZONTAL = "11";
	
	public static final String SOHU_SPLASH = "151";
	public static final String PUTIAN_SPLASH = "32";

	/**
	 * Any mismatch queues a download, newer or older: stored 3 against incoming 3 does nothing,
	 * while stored 3 against incoming 2 queues one. A null image id is ignored.
	 */
	public static void checkResVersion(AsyncRes icon) {
		String name = icon.getImageId();
		dLog.d(LOGTAG, "resname:"+name);
		if (name != null) {
			int oldver = SolraLixDragonApp.getDbOperator().getResVersion(name);
			dLog.d(LOGTAG, "check "+name+" oldver:"+oldver+" now:"+icon.getVersion());
			if (oldver!=icon.getVersion()) {
				SolraLixDragonApp.getDbOperator().addDownload(name, icon);
			}
		}
	}

	/**
	 * get a d9 drawable from the res directory, copying it from assets first if missing
	 * @param rname
	 * @return the drawable, or null if it can't be decoded
	 */
	public static Drawable getDrawableByName(String rname) {
		String fullpath = Utils.getResPath() + File.separator + rname + "_"
				+ Constants.PID;
		File file = new File(fullpath);
		// A missing file is seeded from assets. For two PID groups the asset name depends on PID,
		// not rname: PUTIAN_SPLASH copies asset "32", and "1000030" or SOHU_SPLASH copy asset
		// "151".
		if (!file.exists()) {
			if(Constants.PID.equalsIgnoreCase(PUTIAN_SPLASH))
				copyAsset2Storage(file,PUTIAN_SPLASH);
			else if (Constants.PID.equalsIgnoreCase("1000030")||Constants.PID.equalsIgnoreCase(SOHU_SPLASH))
				copyAsset2Storage(file, SOHU_SPLASH);
			else
				copyAsset2Storage(file, rname);
		}

		Bitmap bitmap=null;
		// The decode is bounded by screen size, and running out of memory yields a null drawable
		// instead of a crash.
		try {
			bitmap = MediaUtils.generateLocalImgThumbnail(fullpath,
					SolraLixDragonApp.screenwidth, SolraLixDragonApp.screenheight);
		} catch (OutOfMemoryError e) {
			bitmap = null;
		}
		Drawable patchy = null;
		if (bitmap != null)
			try {
				byte[] chunk = bitmap.getNinePatchChunk();
				// A nine-patch chunk gives a NinePatchDrawable with zero padding; otherwise
				// Drawable.createFromPath decodes the file a second time.
				if (chunk != null) {
					patchy = new NinePatchDrawable(bitmap, chunk, new Rect(),
							null);
				} else {
					patchy = Drawable.createFromPath(fullpath);
				}
			} catch (Throwable e) {
				patchy = null;
			}
		return patchy;
	}

	/**
	 * 从缓存目录拷贝到资源目录 并更新数据库中的版本号
	 * @param icon
	 */
	public static void copyCache2Res(AsyncRes icon) {
		dLog.d(LOGTAG, "copyCache2Res");
		File cachefile = new File(Utils.getCachePath() + File.separator
				+ icon.getCacheFilename());
		if (cachefile.exists()) {
			File resfile = new File(Utils.getResPath() + File.separator
					+ icon.getImageId() + "_" + Constants.PID);
			
			File resFileOld = new File(Utils.getResPath() + File.separator
					+ icon.getImageId() + "_" + Constants.PID+"_old");
			
			// Keeps a single backup. The first replacement renames the current file to _old; later
			// ones delete the current file, so the earliest backup stays.
			if(resfile.exists()&&!resFileOld.exists()) {
				resfile.renameTo(resFileOld);
			}else if(resfile.exists()&&resFileOld.exists()) {
				resfile.delete();
			}
			
			try {
					resfile.createNewFile();
					FileInputStream fis = new FileInputStream(cachefile);
					FileOutputStream fos = new FileOutputStream(resfile);
					byte[] data = new byte[BLOCK_SIZE];
					int read;
					while ((read = fis.read(data, 0, BLOCK_SIZE)) != -1) {
						fos.write(data, 0, read);
					}
					// The version is recorded only after every byte is copied, so an IOException
					// mid-copy leaves the previous version in the database.
					SolraLixDragonApp.getDbOperator().updateResVersion(
							icon.getImageId(), icon.getVersion());
					fis.close();
					fos.close();
			
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	final static int BLOCK_SIZE = 8192;

	public static String readAssetString(String name) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			InputStream is = SolraLixDragonApp.app.getAssets().open(name);
			byte[] data = new byte[BLOCK_SIZE];
			int read;
			while ((read = is.read(data, 0, BLOCK_SIZE)) != -1) {
				baos.write(data, 0, read);
			}
			is.close();
			// Decodes with the platform default charset; any IOException gives an empty string.
			return new String(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * mkdir creates only the last directory level. The same File is returned on success and on
	 * failure, so the result does not show whether the copy worked.
	 */
	static File copyAsset2Storage(File file, String name) {
		try {
			File mydir = new File(Utils.getResPath());
			if (!mydir.exists()) {
				mydir.mkdir();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			InputStream is = SolraLixDragonApp.app.getAssets().open(name);
			byte[] data = new byte[BLOCK_SIZE];
			int read;
			while ((read = is.read(data, 0, BLOCK_SIZE)) != -1) {
				fos.write(data, 0, read);
			}
			fos.close();
			is.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
