/*
 * Exercises the app's helpers under Robolectric against the BackendServer that
 * TestSolraLixDragonApp starts in-process, checking what each helper returns or shows and, where
 * it talks to the server, the request lines the server records. setUp first waits for the guest
 * registration the app makes at start, then captures the static session fields, and tearDown puts
 * them back and clears the receiver's notice map, because several tests log in as seed user 1001
 * or replace the session. Asynchronous work is awaited with Wait.until polling a condition such as
 * a toast text or a database value. Private fields are read and written through the reflection
 * helpers field and set.
 */
package com.solralix.exo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solralix.exo.ConcernRelationActivity;
import com.solralix.exo.NotifyBroadcastReceiver;
import com.solralix.exo.R;
import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.emoji.ParseMsgUtil;
import com.solralix.exo.TestSolraLixDragonApp;
import com.solralix.exo.Wait;
import com.solralix.exo.data.AlbumsData;
import com.solralix.exo.entity.AsyncRes;
import com.solralix.exo.entity.MediaEntity;
import com.solralix.exo.entity.Notice;
import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.entity.StarPoint;
import com.solralix.exo.entity.UserInfo;
import com.solralix.exo.entity.ViewData;
import com.solralix.exo.entity.XFile;
import com.solralix.exo.http.Constants;
import com.solralix.local.UpdateVersionSp;
import com.solralix.local.UserInfoSp;
import com.solralix.local.UserNotifyTool;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
	/**
	 * Set by pictures and kept so wallpaperPreviewSetsWallpaper can inflate its layout with the
	 * activity's inflater.
	 */
	private Activity activity;
	/**
	 * Session values of the registered guest, restored after each test since pictures and
	 * accountPreferencesRoundTrip overwrite the static session.
	 */
	private String savedUid, savedToken, savedUserId;

	@Before
	public void setUp() throws Exception {
		// Waiting before the capture makes the saved values those of the finished guest
		// registration, not values a still-pending registration would later replace.
		Wait.registered();
		savedUid = SolraLixDragonApp.myuserid;
		savedToken = SolraLixDragonApp.token;
		savedUserId = SolraLixDragonApp.user.getId();
	}

	@After
	public void tearDown() {
		SolraLixDragonApp.myuserid = savedUid;
		SolraLixDragonApp.token = savedToken;
		SolraLixDragonApp.user.setId(savedUserId);
		// noticesMap is static, so without clearing it would carry notices from one test into the
		// next.
		NotifyBroadcastReceiver.noticesMap.clear();
	}

	/** Logs in as seed user 1001 and opens a screen for the picture actions. */
	private PictureActionUtil pictures(PictureActionUtil.PictureActionUIInterface ui) {
		// uid 1001 and token t1001 are the values the recorded request lines below expect, for
		// example "token=t1001, uid=1001".
		SolraLixDragonApp.myuserid = "1001";
		SolraLixDragonApp.token = "t1001";
		SolraLixDragonApp.user.setId("1001");
		// setup() runs create, start and resume, so the activity can show the dialogs and toasts
		// the picture actions produce.
		activity = Robolectric.buildActivity(ConcernRelationActivity.class).setup().get();
		return new PictureActionUtil(activity, ui);
	}

	private static List<String> records() throws Exception {
		// server is set only when TestSolraLixDragonApp started the server itself, so tests
		// reading records need the in-process server rather than an external solralix.server.
		return ((BackendServer) field(TestSolraLixDragonApp.class, "server")).records;
	}

	private static Object field(Object o, String name) throws Exception {
		// A Class argument means a static field of that class, read with a null receiver; any
		// other object means an instance field declared on its own class, since getDeclaredField
		// does not search superclasses.
		Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o instanceof Class ? null : o);
	}

	/**
	 * nameValues alternates field name and value, so set(UpdateVersionSp.class, "sp", null) clears
	 * the static field sp; an odd count fails with ArrayIndexOutOfBoundsException on the last
	 * name.
	 */
	private static <T> T set(T o, Object... nameValues) throws Exception {
		for (int i = 0; i < nameValues.length; i += 2) {
			Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField((String) nameValues[i]);
			f.setAccessible(true);
			f.set(o instanceof Class ? null : o, nameValues[i + 1]);
		}
		return o;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Only -1 ends the loop, so every chunk read, of any size, is appended in order.
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		// The stream is closed here, so callers hand over streams they do not use afterwards.
		in.close();
		return out.toByteArray();
	}

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	private static String text(File file) throws Exception {
		return new String(read(new FileInputStream(file)), "UTF-8");
	}

	/**
	 * Polled by Wait.until, so the test continues once any toast with exactly this text has been
	 * shown.
	 */
	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		};
	}

	@Test
	public void deleteImageReturnsRefreshedAlbum() throws Exception {
		// A one-element array lets the anonymous callback, which can only capture final locals,
		// hand the album back to the test thread.
		final AlbumsData[] got = new AlbumsData[1];
		pictures(new PictureActionUtil.PictureActionUIInterface() {
			@Override
			public void deleteAction(AlbumsData data) {
				got[0] = data;
			}

			@Override
			public void likeAction() {
			}
		}).delete(0, 1);
		// delete(0, 1) goes through the server; the asserts expect the refreshed album at version
		// 2 with two images left and a1001_2.png first.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return got[0] != null;
			}
		});
		assertEquals(2, got[0].getVersion());
		assertEquals(2, got[0].getImages().size());
		assertEquals("a1001_2.png", got[0].getImages().get(0).getMid());
	}

	@Test
	public void setSplashOfBigImageSucceeds() throws Exception {
		// 480 by 576 passes the size rule; the recorded line shows the same mid sent as both mid
		// and smid.
		pictures(null).setSplash("a1001_1.png", 480, 576);
		Wait.until(toast(SolraLixDragonApp.app.getString(R.string.set_wallpaper_success)));
		assertTrue(records().contains("album/setsplash {mid=a1001_1.png, smid=a1001_1.png, token=t1001, uid=1001}"));
	}

	@Test
	public void setSplashSizeRule() throws Exception {
		PictureActionUtil util = pictures(null);
		int before = records().size();
		// 480 by 540 and 399 by 800 are both rejected with set_fail on the spot, and the unchanged
		// record count shows neither reached the server.
		util.setSplash("a1001_1.png", 480, 540);
		assertEquals(SolraLixDragonApp.app.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		util.setSplash("a1001_1.png", 399, 800);
		assertEquals(SolraLixDragonApp.app.getString(R.string.set_fail), ShadowToast.getTextOfLatestToast());
		// Running pending main-thread work first lets any request the rejected calls might have
		// posted appear before the count is compared.
		ShadowLooper.idleMainLooper();
		assertEquals(before, records().size());
	}

	@Test
	public void reportSendsChosenReason() throws Exception {
		pictures(null).report("1002", 3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// Position 2 picks the third reason in the dialog list; the record expects that reason
		// sent as text, with type 3 passed through unchanged.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(toast("举报成功"));
		assertTrue(records().contains("report {accuser=1002, reason=违法信息, token=t1001, type=3, uid=1001}"));
	}

	@Test
	public void saveDownloadsImageIntoAppFolder() throws Exception {
		String url = System.getProperty("solralix.server") + "files/a1001_1.png";
		pictures(null).save(url);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片");
			}
		});
		// The toast is a fixed prefix followed by the saved path, so removing the prefix leaves
		// the file to compare against the download.
		String path = ShadowToast.getTextOfLatestToast().replace("图片已保存到", "");
		assertTrue(path.startsWith(Utils.getBaseFilePath()) && path.endsWith(".jpg"));
		// The saved file must match the server's bytes exactly.
		assertTrue(Arrays.equals(read(new URL(url).openStream()), read(new FileInputStream(path))));
	}

	/**
	 * Robolectric 4.18.1's ShadowWallpaperManager names the SDK 36 class WallpaperDescription and
	 * fails to load on SDK 35, so this shadow keeps what was set.
	 */
	@Implements(WallpaperManager.class)
	public static class WallpaperShadow {
		/**
		 * Static because Robolectric creates the shadow instances itself; the test reads the
		 * bitmap back through the class.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
			wallpaper = bitmap;
			return 1;
		}
	}

	@Test
	@Config(shadows = WallpaperShadow.class)
	public void wallpaperPreviewSetsWallpaper() throws Exception {
		PictureActionUtil util = pictures(null);
		View view = activity.getLayoutInflater().inflate(R.layout.wallpaper_preview, null);
		// Any small bitmap will do; only its identity is checked below.
		Bitmap bmp = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
		util.setScreenWall(view, bmp);
		View container = view.findViewById(R.id.wallpaper_container);
		assertEquals(View.VISIBLE, container.getVisibility());
		view.findViewById(R.id.set_wrapper).performClick();
		// Identity, not equality: the very bitmap passed to setScreenWall must reach
		// WallpaperManager, and the preview must then hide.
		assertTrue(bmp == WallpaperShadow.wallpaper);
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(SolraLixDragonApp.app.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void timeLineGroupsPoints() throws Exception {
		UserInfo user = new UserInfo();
		user.fillThis(new JSONObject("{\"id\":\"1001\",\"nickname\":\"星\",\"headimage\":\"h.png\"}"));
		XFile photo = new XFile();
		photo.setUrl("p1.png");
		photo.setMid("m1");
		photo.setDomain("img1");
		XFile second = new XFile();
		second.setUrl("p2.png");
		XFile videoPic = new XFile();
		videoPic.setUrl("v1.png");
		XFile musicPic = new XFile();
		musicPic.setUrl("s1.png");
		MediaEntity video = new MediaEntity();
		video.setTimes(30);
		video.setMediaDetails(Arrays.asList(videoPic));
		MediaEntity music = new MediaEntity();
		music.setMediaDetails(Arrays.asList(musicPic));
		List<StarPoint> points = new ArrayList<StarPoint>();
		// Four points with types 300, 200, 400 and 500 and dates 1000 to 1003; the expected urls
		// show the picture taken from photos, videos, musics and, for the last, none.
		for (int i = 0; i < 4; i++) {
			points.add(new StarPoint());
			points.get(i).setMtype(new int[] { 300, 200, 400, 500 }[i]);
			points.get(i).setSpDate(String.valueOf(1000 + i));
		}
		points.get(0).setTitle("t0");
		points.get(0).setUser(user);
		points.get(0).setPhotos(Arrays.asList(photo, second));
		points.get(1).setVideos(Arrays.asList(video));
		points.get(2).setMusics(Arrays.asList(music));
		points.get(3).setPhotos(Arrays.asList(photo));
		com.solralix.exo.entity.ArrayList<ViewData> views = new com.solralix.exo.entity.ArrayList<ViewData>();
		TimeLineUtil.groupData(points, views, "饭堂");
		assertEquals(4, views.size());
		String[] urls = {"p1.png", "v1.png", "s1.png", null};
		for (int i = 0; i < 4; i++) {
			// id counts from 0 by position and leftOrRight alternates 0, 1, 0, 1.
			assertEquals(i, field(views.get(i), "id"));
			assertEquals(i % 2, field(views.get(i), "leftOrRight"));
			assertEquals(urls[i], field(views.get(i), "imgUrl"));
		}
		assertEquals("m1", field(views.get(0), "mid"));
		assertEquals("img1", field(views.get(0), "domain"));
		assertEquals("t0", field(views.get(0), "title"));
		// The date string "1000" comes back as the long 1000.
		assertEquals(1000L, field(views.get(0), "replyTime"));
		assertEquals("星", field(views.get(0), "nickName"));
		assertEquals("1001", field(views.get(0), "uid"));
		assertEquals(30, field(views.get(1), "playTime"));
		// A second call appends to the same list: the new view sits at index 4 yet is numbered 0
		// again, and with this channel name the nickname stays null.
		TimeLineUtil.groupData(points.subList(0, 1), views, "广场");
		assertEquals(5, views.size());
		assertEquals(0, field(views.get(4), "id"));
		assertNull(field(views.get(4), "nickName"));
	}

	@Test
	public void boldAndEmojiText() {
		// Robolectric's legacy Paint drops fake bold, so the view's paint records it.
		final boolean[] bold = {false};
		// getPaint is overridden because the view's own paint would lose the fake-bold flag under
		// Robolectric, so the flag is recorded in bold instead.
		TextView tv = new TextView(SolraLixDragonApp.app) {
			TextPaint paint;

			@Override
			public TextPaint getPaint() {
				if (paint == null) {
					paint = new TextPaint() {
						@Override
						public void setFakeBoldText(boolean fakeBold) {
							bold[0] = fakeBold;
						}
					};
				}
				return paint;
			}
		};
		TextViewUitils.setBoldText(tv);
		assertTrue(bold[0]);
		// The moon emoji is a surrogate pair forming one supplementary code point, 127769, so it
		// becomes &#127769;, and & becomes &amp;; setEmojiFormat turns both back.
		String msg = ParseMsgUtil.convertToMsg("晚安\uD83C\uDF19 A&B", SolraLixDragonApp.app);
		assertEquals("晚安&#127769; A&amp;B", msg);
		TextViewUitils.setEmojiFormat(tv, msg);
		assertEquals("晚安\uD83C\uDF19 A&B", tv.getText().toString());
		// A null message shows as empty text.
		TextViewUitils.setEmojiFormat(tv, null);
		assertEquals("", tv.getText().toString());
	}

	@Test
	public void resHandlerAssetsAndDrawables() throws Exception {
		assertEquals("1000031", ResHandler.readAssetString("india_appId"));
		File res = new File(Utils.getResPath(), "10_" + Constants.PID);
		// Deleting the copy forces getDrawableByName to recreate it from the asset named "10",
		// whose bytes it must then equal.
		res.delete();
		assertNotNull(ResHandler.getDrawableByName("10"));
		assertTrue(Arrays.equals(read(SolraLixDragonApp.app.getAssets().open("10")), read(new FileInputStream(res))));
		String pid = Constants.PID;
		try {
			// Each pair is a PID and the asset the copy must match: PID 32 uses asset "32", PID
			// 1000030 uses asset "151".
			for (String[] seeded : new String[][] { { "32", "32" }, { "1000030", "151" } }) {
				Constants.PID = seeded[0];
				new File(Utils.getResPath(), "10_" + seeded[0]).delete();
				assertNotNull(ResHandler.getDrawableByName("10"));
				assertTrue(Arrays.equals(read(SolraLixDragonApp.app.getAssets().open(seeded[1])), read(new FileInputStream(new File(Utils.getResPath(), "10_" + seeded[0])))));
			}
		} finally {
			// Constants.PID is static, so it is put back even when an assertion fails.
			Constants.PID = pid;
		}
	}

	@Test
	public void copyCache2ResKeepsOneBackupAndRecordsVersion() throws Exception {
		AsyncRes icon = new AsyncRes();
		icon.fillThis(new JSONObject("{\"imageid\":\"u4c\",\"version\":2}"));
		// Resource files are named imageid_PID; the downloaded cache files are named
		// imageid_version, such as u4c_2.
		File res = new File(Utils.getResPath(), "u4c_" + Constants.PID);
		File old = new File(res.getPath() + "_old");
		// A leftover backup from an earlier run would hide which content becomes the backup.
		old.delete();
		write(res, "v1");
		write(new File(Utils.getCachePath(), "u4c_2"), "v2");
		ResHandler.copyCache2Res(icon);
		assertEquals("v2", text(res));
		assertEquals("v1", text(old));
		assertEquals(2, SolraLixDragonApp.getDbOperator().getResVersion("u4c"));
		icon.fillThis(new JSONObject("{\"imageid\":\"u4c\",\"version\":3}"));
		write(new File(Utils.getCachePath(), "u4c_3"), "v3");
		ResHandler.copyCache2Res(icon);
		// After the second copy the backup still holds v1, not v2: an existing _old file is not
		// replaced, and the stored version follows the copied one.
		assertEquals("v3", text(res));
		assertEquals("v1", text(old));
		assertEquals(3, SolraLixDragonApp.getDbOperator().getResVersion("u4c"));
	}

	@Test
	public void checkResVersionQueuesOnlyOnChange() throws Exception {
		String url = System.getProperty("solralix.server") + "files/splash.png";
		final AsyncRes icon = new AsyncRes();
		icon.fillThis(new JSONObject().put("imageid", "u4q").put("version", 5).put("url", url));
		// With version 5 stored, checking an icon of version 5 queues nothing, shown by the absent
		// download row.
		SolraLixDragonApp.getDbOperator().updateResVersion("u4q", 5);
		ResHandler.checkResVersion(icon);
		Cursor c = SolraLixDragonApp.getDbOperator().getReadableDatabase().query("download", null, "name=?", new String[] {"u4q"}, null, null, null);
		assertEquals(0, c.getCount());
		c.close();
		icon.fillThis(new JSONObject().put("imageid", "u4q").put("version", 6).put("url", url));
		ResHandler.checkResVersion(icon);
		// Version 6 differs from the stored 5, so the icon is downloaded and the stored version
		// becomes 6 once it is copied into place.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SolraLixDragonApp.getDbOperator().getResVersion("u4q") == 6;
			}
		});
		File res = new File(Utils.getResPath(), "u4q_" + Constants.PID);
		assertTrue(Arrays.equals(read(new URL(url).openStream()), read(new FileInputStream(res))));
	}

	@Test
	public void accountPreferencesRoundTrip() throws Exception {
		ShowUserInfo saved = SolraLixDragonApp.user;
		int savedLoginType = Constants.LOGIN_TYPE;
		try {
			// A fresh ShowUserInfo filled from JSON supplies every field the preferences write,
			// including the rights list and hasmobile flag.
			SolraLixDragonApp.user = new ShowUserInfo();
			SolraLixDragonApp.user.fillThis(new JSONObject("{\"id\":\"1005\",\"nickname\":\"小五\",\"headimage\":\"h5.png\",\"sign\":\"签名\","
					+ "\"rcode\":2,\"rights\":[0,102,310],\"hasregist\":1,\"userlevel\":4,\"score\":70,\"vip\":1,\"address\":\"北京\","
					+ "\"email\":\"a@b.c\",\"hasmobile\":true}"));
			SolraLixDragonApp.myuserid = "1005";
			SolraLixDragonApp.token = "t1005";
			// Login type 7 is saved and must come back in Constants.LOGIN_TYPE after initAccount.
			UserInfoSp.updateLoginType(7);
			UserInfoSp.updateAccoutInfo();
			// Clearing the session and login type proves that initAccount restores each value from
			// the preferences rather than leaving it in memory.
			SolraLixDragonApp.user = new ShowUserInfo();
			SolraLixDragonApp.myuserid = null;
			SolraLixDragonApp.token = null;
			Constants.LOGIN_TYPE = 0;
			UserInfoSp.initAccount();
			ShowUserInfo user = SolraLixDragonApp.user;
			assertEquals("1005", SolraLixDragonApp.myuserid);
			assertEquals("t1005", SolraLixDragonApp.token);
			assertEquals("1005", user.getId());
			assertEquals("小五", user.getNickname());
			assertEquals("h5.png", user.getHeadimage());
			assertEquals("签名", user.getSign());
			assertEquals("北京", user.getAddress());
			assertEquals("a@b.c", user.getEmail());
			assertEquals(Arrays.asList(0, 102, 310), user.getRights());
			assertEquals(1, user.getHasRegist());
			assertEquals(2, user.getRcode());
			assertEquals(4, user.getUser_level());
			assertEquals(70, user.getScore());
			assertEquals(1, user.getVip());
			assertTrue(user.isHasMobile());
			assertEquals(7, Constants.LOGIN_TYPE);
		} finally {
			SolraLixDragonApp.user = saved;
			Constants.LOGIN_TYPE = savedLoginType;
		}
	}

	@Test
	public void updateVersionPreferences() throws Exception {
		set(UpdateVersionSp.class, "sp", null);
		UpdateVersionSp.initUpdateVersionSp();
		assertTrue(UpdateVersionSp.isFirst());
		assertTrue(UpdateVersionSp.isFirstLogin());
		UpdateVersionSp.setFirst();
		UpdateVersionSp.setFirstLogin();
		UpdateVersionSp.setVersion("1.1");
		set(UpdateVersionSp.class, "sp", null);
		UpdateVersionSp.initUpdateVersionSp();
		assertFalse(UpdateVersionSp.isFirst());
		assertFalse(UpdateVersionSp.isFirstLogin());
		assertEquals("1.1", UpdateVersionSp.getVersion());
		int regist = SolraLixDragonApp.user.getHasRegist();
		SolraLixDragonApp.user.setHasRegist(0);
		// getVersionName appends the user id in parentheses only when hasRegist is 1.
		assertEquals("1.0", UpdateVersionSp.getVersionName());
		SolraLixDragonApp.user.setHasRegist(1);
		assertEquals("1.0(" + SolraLixDragonApp.myuserid + ")", UpdateVersionSp.getVersionName());
		SolraLixDragonApp.user.setHasRegist(regist);
		set(UpdateVersionSp.class, "sp", null);
	}

	@Test
	public void notifyCountersAndBubble() {
		final List<Integer> bubbles = new ArrayList<Integer>();
		BroadcastReceiver bubble = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				bubbles.add(intent.getIntExtra(UserNotifyTool.UPDATE_BUBBLE_TYPE_KEY, 0));
			}
		};
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).registerReceiver(bubble, new IntentFilter(UserNotifyTool.UPDATE_BUBBLE_ACTION));
		// The first argument replaces the old count while the second adds to the new count: old
		// visitors end at 7, new visitors at 2 + 3 = 5.
		UserNotifyTool.updateVisitorCount(5, 2);
		UserNotifyTool.updateVisitorCount(7, 3);
		UserNotifyTool.updateFansCount(9, 4);
		assertEquals(7, UserNotifyTool.getOldVisitorCount());
		assertEquals(5, UserNotifyTool.getNewVisitorCount());
		assertEquals(9, UserNotifyTool.getOldFansCount());
		assertEquals(4, UserNotifyTool.getNewFansCount());
		UserNotifyTool.resetNewFansCount(0);
		assertEquals(0, UserNotifyTool.getNewFansCount());
		// New app counts add up, 2 + 1 = 3; with two own finds the find count is 5, and visitor
		// plus find count is 5 + 5 = 10.
		UserNotifyTool.setNewAppCount(2);
		UserNotifyTool.setNewAppCount(1);
		UserNotifyTool.updateFindNums();
		UserNotifyTool.setNewFindCount(2);
		assertEquals(3, UserNotifyTool.getNewAppCount());
		assertEquals(5, UserNotifyTool.getNewFindCount());
		assertEquals(10, UserNotifyTool.getVisitorAndFindCount());
		// Resetting unread apps removes the 3 apps from the find count and leaves the 2 own finds.
		UserNotifyTool.resetUnreadAppsNum();
		assertEquals(0, UserNotifyTool.getNewAppCount());
		assertEquals(2, UserNotifyTool.getNewFindCount());
		UserNotifyTool.resetUnreadAppsNum();
		UserNotifyTool.setNewAppCount(2);
		UserNotifyTool.resetUnreadAppsNum();
		assertEquals(0, UserNotifyTool.getNewFindCount());
		// LocalBroadcastManager.sendBroadcast delivers through a main-thread handler, so the
		// looper must run before the list is read.
		ShadowLooper.idleMainLooper();
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).unregisterReceiver(bubble);
		// Only three bubbles arrive on this action, all of type TYPE_FIND; the visitor and fan
		// updates send none here.
		assertEquals(Arrays.asList(UserNotifyTool.TYPE_FIND, UserNotifyTool.TYPE_FIND, UserNotifyTool.TYPE_FIND), bubbles);
	}

	@Test
	public void remindDefaults() {
		Context app = SolraLixDragonApp.app;
		// Defaults on a fresh install: reminders all day, a frame from 8:00 to 23:00, and news
		// notifications off.
		assertTrue(RemindSPF.getRemind_allday_check(app));
		assertEquals("8:00", RemindSPF.getStart_time(app));
		assertEquals("23:00", RemindSPF.getFinish_time(app));
		assertFalse(RemindSPF.getGetnews_check(app));
	}

	@Test
	public void stringTablesLoad() {
		// The tables are compared as stored, with no decoding.
		assertEquals("", com.solralix.exo.constants.StringConstants.stringConstant001);
		assertEquals("", com.solralix.exo.strings.StringKeys.stringKey001);
		assertEquals("", com.solralix.exo.constants2.ExoConstants.HTTP_PREFIX);
		assertEquals("x\u00e2\u00eb\u00eb\u00eb\u00cdy", com.solralix.exo.constants3.StringConstants.textConstant001);
	}

	/**
	 * Sends notices of the given types in the app's notify broadcast and returns how many
	 * notifications are then posted; cancelAll first makes the count cover this call only.
	 */
	private static int post(int... types) throws Exception {
		ArrayList<Notice> notices = new ArrayList<Notice>();
		for (int type : types) {
			Notice notice = new Notice();
			notice.fillThis(new JSONObject().put("id", "n" + type).put("type", type).put("content", "通知" + type));
			notices.add(notice);
		}
		NotificationManager manager = (NotificationManager) SolraLixDragonApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		// The action is the fixed prefix with the package name appended.
		SolraLixDragonApp.app.sendBroadcast(new Intent("com.solralix.action.notify" + SolraLixDragonApp.app.getPackageName()).putExtra("notices", notices));
		ShadowLooper.idleMainLooper();
		return shadowOf(manager).size();
	}

	@Test
	public void reminderSettingsDecideWhatIsPosted() throws Exception {
		Context app = SolraLixDragonApp.app;
		RemindSPF.setGetnews_check(app, true);
		RemindSPF.setComment_check(app, true);
		RemindSPF.setSound_check(app, true);
		// Of types 11, 122 and 999 two are posted and 122 is not; the notification id is the
		// notice type, so getNotification(122) is null.
		assertEquals(2, post(11, 122, 999));
		ShadowNotificationManager shadow = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		assertNull(shadow.getNotification(122));
		// Only DEFAULT_SOUND is set because the vibration setting is off.
		assertEquals(Notification.DEFAULT_SOUND, shadow.getNotification(11).defaults);
		RemindSPF.setRemind_allday_check(app, false);
		// A frame that starts and ends two hours ahead excludes the current hour, for example both
		// 16:00 at 14:xx; % 24 turns 23:xx into 1:00.
		String later = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24 + ":00";
		RemindSPF.setStart_time(app, later);
		RemindSPF.setFinish_time(app, later);
		assertEquals(0, post(999));
		RemindSPF.setStart_time(app, "0:00");
		RemindSPF.setFinish_time(app, "23:59");
		// A frame from 0:00 to 23:59 contains the current time, so the notice is posted again.
		assertEquals(1, post(999));
		RemindSPF.setRemind_allday_check(app, true);
		RemindSPF.setGetnews_check(app, false);
		// With news off nothing is posted, whatever its type or the time frame.
		assertEquals(0, post(11, 999));
	}
}
