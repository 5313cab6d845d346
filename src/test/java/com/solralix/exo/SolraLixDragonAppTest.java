/*
 * Tests of SolraLixDragonApp's static state and helpers against the HTTP server named by the
 * solralix.server property. They cover startup values, broadcasts, registration, app switching,
 * key and level tables, updates, splash resources, location, the root check, icon files and
 * failure handling. setUp snapshots every non-final public static field of Constants, and tearDown
 * writes them back and clears AppConfig, so a test may change those freely. Other statics, such as
 * the user, token or fansNum, are not restored. Helpers sign a user in directly, join the threads
 * a call spawns, count the requests the server records, search a view tree by text and read whole
 * streams.
 */
package com.solralix.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solralix.exo.db.AppDB;
import com.solralix.exo.download.IGDialogDownloadNoBackground;
import com.solralix.exo.entity.AdminInfo;
import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.entity.Version;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.exo.service.UploadDeamonService;
import com.solralix.exo.utils.ResHandler;
import com.solralix.exo.utils.Utils;
import com.solralix.local.AppConfig;
import com.solralix.local.SplashSp;
import com.solralix.local.UserInfoSp;
import com.solralix.local.UserNotifyTool;
import com.solralix.mila.ui.MiLaUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SolraLixDragonAppTest {
	/**
	 * Field to value as read in setUp; tearDown sets each field back to its value.
	 */
	private final Map<Field, Object> saved = new HashMap<Field, Object>();
	private SolraLixDragonApp app;

	@Before
	public void setUp() throws Exception {
		app = SolraLixDragonApp.app;
		Wait.registered();
		// getFields returns public fields only, and final ones are skipped because setting them
		// back would throw.
		for (Field f : Constants.class.getFields()) {
			if (!Modifier.isFinal(f.getModifiers())) {
				saved.put(f, f.get(null));
			}
		}
	}

	@After
	public void tearDown() throws Exception {
		for (Map.Entry<Field, Object> e : saved.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		// commit writes synchronously, so the next test starts with an empty AppConfig.
		AppConfig.getAppConfig().edit().clear().commit();
	}

	/** a seed user of the stand-in, signed in */
	private static void seedUser(String uid) {
		// The token is "t" plus the uid, so user 1001 gets t1001. hasRegist 1 marks the user
		// registered, and updateAccoutInfo writes the account through UserInfoSp.
		SolraLixDragonApp.myuserid = uid;
		SolraLixDragonApp.token = "t" + uid;
		SolraLixDragonApp.user = new ShowUserInfo();
		SolraLixDragonApp.user.setId(uid);
		SolraLixDragonApp.user.setHasRegist(1);
		UserInfoSp.updateAccoutInfo();
	}

	/** registers the start's guest with the stand-in, as the sign-in does */
	private static void signIn() throws Exception {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("uid", SolraLixDragonApp.myuserid);
		paras.put("token", SolraLixDragonApp.token);
		paras.put("nick", "测试");
		// The register answer's attachment is merged into the shared user, turning the current
		// guest into a registered user without any dialog.
		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.REGISTER));
		AdminInfo.fromLoginJson(SolraLixDragonApp.user, json.getJSONObject("attachment"));
	}

	/** runs the call and joins the plain threads it started */
	private static void joined(Runnable call) throws InterruptedException {
		// Threads alive before the call are remembered. Any new thread with the default Thread-N
		// name is joined for up to 10 s, and threads with other names are not waited for.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		call.run();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(10000);
			}
		}
	}

	private static int records(String path, String uid) {
		int n = 0;
		// The records list is copied first, so requests the server adds meanwhile cannot disturb
		// the walk.
		for (String r : new ArrayList<String>(TestSolraLixDragonApp.server.records)) {
			// A record counts when it starts with the path and a space and ends with uid=<uid>},
			// for example "app/switch {..., uid=1001}" for path app/switch and uid 1001.
			if (r.startsWith(path + " ") && r.endsWith("uid=" + uid + "}")) {
				n++;
			}
		}
		return n;
	}

	private static View find(View view, String text) {
		// Depth-first search for the first TextView whose text equals the string exactly; null
		// when none matches.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Reads in 8 KB chunks until end of stream and then closes the stream.
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static byte[] fetch(String url) throws Exception {
		return read(new java.net.URL(url).openStream());
	}

	@Test
	public void startReadsMetaDataRegistersGuestAndStartsServices() {
		assertEquals("133", SolraLixDragonApp.metedataPid);
		assertEquals(AppConfig.getLastAppId(), Constants.PID);
		assertEquals("exo_main", Constants.PACKAGENAME);
		assertEquals("exo", Constants.NAME);
		String server = System.getProperty("solralix.server");
		// The Constants URLs are the server property followed by their paths.
		assertEquals(server + "user/info", Constants.USERINFO);
		assertEquals(server + "file/upload", Constants.UPLOADFILE);
		assertEquals(server + "homepage", Constants.URL_HOMEPAGE);
		assertEquals(server, MiLaUtil.BASE_MEDIA_URL);
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		// Width and height are the smaller and larger display sides whatever the orientation, so
		// an 800x480 landscape display still gives width 480 and height 800.
		assertEquals(Math.min(dm.widthPixels, dm.heightPixels), SolraLixDragonApp.screenwidth);
		assertEquals(Math.max(dm.widthPixels, dm.heightPixels), SolraLixDragonApp.screenheight);
		assertNotNull(SolraLixDragonApp.bOptions1);
		assertNotNull(SolraLixDragonApp.bOptions2);
		assertNotNull(SolraLixDragonApp.bOptions3);
		assertFalse(SolraLixDragonApp.myuserid.isEmpty());
		assertFalse(SolraLixDragonApp.token.isEmpty());
		assertEquals(0, SolraLixDragonApp.user.getHasRegist());
		// The guest's uid and token are already stored in the account preferences at start.
		assertEquals(SolraLixDragonApp.myuserid, app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("uid", null));
		assertEquals(SolraLixDragonApp.token, app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("token", null));
		// The first service queued by the start is UploadDeamonService.
		assertEquals(UploadDeamonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertNotNull(SolraLixDragonApp.api);
	}

	@Test
	public void toastBroadcastShowsItsText() {
		// An empty string shows no toast at all, while a non-empty one is shown as is.
		app.sendBroadcast(new Intent(SolraLixDragonApp.TOAST_ACTION).putExtra("str", ""));
		ShadowLooper.idleMainLooper();
		assertEquals(0, ShadowToast.shownToastCount());
		app.sendBroadcast(new Intent(SolraLixDragonApp.TOAST_ACTION).putExtra("str", "已保存"));
		ShadowLooper.idleMainLooper();
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateUserInfoActionRefreshesUserCountersAndSignAction() throws Exception {
		seedUser("1001");
		// The wait ends on 30 stored fans; the same answer for user 1001 brings the nickname and
		// 12 visitors, and the sign extra leads to the sign broadcast.
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(SolraLixDragonApp.UPDATE_USERINFO_ACTION)
				.putExtra("save_vistor_count", true).putExtra("sign", SolraLixDragonApp.SIGN_ACTION));
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserNotifyTool.getOldFansCount() == 30;
			}
		});
		assertEquals("星光守护", SolraLixDragonApp.user.getNickname());
		assertEquals("星光守护", UserInfoSp.accountsp.getString("nick", null));
		assertEquals(12, UserNotifyTool.getOldVisitorCount());
		boolean sign = false;
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			// The sign broadcast is searched for among all broadcasts sent to the application so
			// far.
			sign |= "com.solralix.exo.signaction".equals(i.getAction());
		}
		assertTrue(sign);
	}

	@Test
	public void logoutThenRegTaskRegistersGuest() throws Exception {
		seedUser("1003");
		// logoutAction clears the uid, the user id and the stored uid synchronously, before any
		// new guest exists.
		SolraLixDragonApp.logoutAction();
		assertEquals("", SolraLixDragonApp.myuserid);
		assertNull(SolraLixDragonApp.user.getId());
		assertNull(UserInfoSp.accountsp.getString("uid", null));
		final boolean[] called = new boolean[1];
		new SolraLixDragonApp.RegTask(new SolraLixDragonApp.RegTaskListener() {
			@Override
			public void onReg() {
				called[0] = true;
			}
		}).execute(SolraLixDragonApp.imsi, null);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return called[0];
			}
		});
		assertFalse(SolraLixDragonApp.myuserid.isEmpty());
		assertFalse("1003".equals(SolraLixDragonApp.myuserid));
		assertEquals(0, SolraLixDragonApp.user.getHasRegist());
		assertEquals(SolraLixDragonApp.myuserid, UserInfoSp.accountsp.getString("uid", null));
		assertEquals(SolraLixDragonApp.token, UserInfoSp.accountsp.getString("token", null));
	}

	@Test
	public void switchAppForGuestAndRegisteredUserAndGotoMainApp() throws Exception {
		Activity activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
		// For a guest, switching sets PID and the last app id at once and starts SquareActivity
		// again.
		SolraLixDragonApp.switchApp(activity, 1000031);
		assertEquals("1000031", Constants.PID);
		assertEquals("1000031", AppConfig.getLastAppId());
		assertEquals(SquareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Once signed in, a switch leaves a local record for the app and user and sends one
		// app/switch request.
		signIn();
		final String uid = SolraLixDragonApp.user.getId();
		SolraLixDragonApp.switchApp(activity, 1000033);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppDB.getInstance().findSwitchRecord("1000033", uid);
			}
		});
		// Idling after the record appears runs the posted steps, so the PID change and the started
		// activity can be seen.
		ShadowLooper.idleMainLooper();
		assertEquals("1000033", Constants.PID);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(1, records("app/switch", uid));

		// Switching again to the same app starts the activity at once and still sends a second
		// request, counted as 2.
		SolraLixDragonApp.switchApp(activity, 1000033);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return records("app/switch", uid) == 2;
			}
		});

		// gotoMainApp finishes the calling activity and empties unreadNewsCount.
		SolraLixDragonApp.unreadNewsCount.put("1", 2);
		SolraLixDragonApp.gotoMainApp(activity);
		assertTrue(activity.isFinishing());
		assertTrue(SolraLixDragonApp.unreadNewsCount.isEmpty());
	}

	@Test
	public void mainAppSinaKeyFillsKeysAndLevelTables() throws Exception {
		// The level tables are cleared before and after, so the size check sees only this fetch
		// and later tests start empty.
		SolraLixDragonApp.levelTitleMap.clear();
		SolraLixDragonApp.levelScoreMap.clear();
		try {
			SolraLixDragonApp.getMainAppSinaKey();
			Wait.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					// The wait is on the fourth level score; the key fields and level tables are
					// then checked as filled from the server's answer.
					return SolraLixDragonApp.levelScoreMap.size() == 4;
				}
			});
			assertEquals("2200001111", Constants.WEIBOKEY);
			assertEquals("wx1234567890abcdef", Constants.WEIXINKEY);
			assertEquals("twkey0001", Constants.CONSUMER_KEY);
			assertEquals("5001", Constants.MAIN_SID);
			assertEquals("qqkey0001", Constants.qqKey);
			assertEquals("1100000001", SolraLixDragonApp.MAINQQNUM);
			assertEquals("粉丝", SolraLixDragonApp.levelTitleMap.get(2));
			assertEquals(Long.valueOf(10000), SolraLixDragonApp.levelScoreMap.get(4));
		} finally {
			SolraLixDragonApp.levelTitleMap.clear();
			SolraLixDragonApp.levelScoreMap.clear();
		}
	}

	@Test
	public void updateCheckOpensDialogAndDownloadIsBroadcast() throws Exception {
		final List<Intent> got = new ArrayList<Intent>();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got.add(intent);
			}
		};
		// The receiver collects download broadcasts on the local manager until the finally block
		// unregisters it.
		LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("com.solralix.exo.downloadaction"));
		try {
			// The update check starts the download dialog for this package at status 2, while
			// exo_other is reported with status 0.
			SolraLixDragonApp.getUpdate(null);
			Wait.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return shadowOf(app).peekNextStartedActivity() != null;
				}
			});
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(IGDialogDownloadNoBackground.class.getName(), intent.getComponent().getClassName());
			Version version = (Version) intent.getSerializableExtra("version");
			assertEquals(2, version.getStatus());
			assertEquals("1.1", SolraLixDragonApp.version.getVer());
			assertEquals(0, SolraLixDragonApp.getUpdateInfo("exo_other").getStatus());

			// The dialog is opened with the very intent that was started; clicking update finishes
			// it and later broadcasts status, url and the downloaded file's path.
			Activity dialog = Robolectric.buildActivity(IGDialogDownloadNoBackground.class, intent).setup().get();
			assertNotNull(find(dialog.getWindow().getDecorView(), "发现新版本 1.1"));
			find(dialog.getWindow().getDecorView(), "立即更新").performClick();
			assertTrue(dialog.isFinishing());
			Wait.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return !got.isEmpty();
				}
			});
			assertEquals(2, got.get(0).getIntExtra("status", 0));
			assertEquals(version.getUrl(), got.get(0).getStringExtra("url"));
			// The file at the broadcast path must hold the server's package body, compared as
			// UTF-8 text.
			assertEquals("stand-in update package 1.1", new String(read(new java.io.FileInputStream(got.get(0).getStringExtra("path"))), "UTF-8"));
		} finally {
			LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
		}
	}

	@Test
	public void fansCountAfterSplashAndRightsOfSeedUser() throws Exception {
		// The splash request's token becomes producttoken, which getFans sends. fansNum and the
		// fans broadcast are checked straight after the call, with no wait.
		Constants.PID = "133";
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("name", Constants.NAME);
		paras.put("pid", Constants.PID);
		JSONObject splash = ServerStub.JSONRequest(ServerStub.buildURL(paras, Constants.GETSPLASH));
		SolraLixDragonApp.producttoken = splash.getJSONObject("attachment").getString("token");
		SolraLixDragonApp.fansNum = 0;
		SolraLixDragonApp.getFans();
		assertEquals(12345, SolraLixDragonApp.fansNum);
		assertEquals("com.solralix.fansnum.action", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());

		seedUser("1001");
		// Rights come back as a list and are stored as comma-joined text, "0,102,310" for [0, 102,
		// 310], along with rcode 1.
		SolraLixDragonApp.getRights();
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "0,102,310".equals(UserInfoSp.accountsp.getString("rights", null));
			}
		});
		assertEquals(Arrays.asList(0, 102, 310), SolraLixDragonApp.user.getRights());
		assertEquals(1, SolraLixDragonApp.user.getRcode());
		assertEquals(1, UserInfoSp.accountsp.getInt("rcode", 0));
	}

	@Test
	public void splashTaskSetsTokenLanguageAndDownloadsNewResource() throws Exception {
		// Resource 10 is set to version 1 and its files are deleted, so the task must download it
		// anew, named after the resource id and the PID set above: 10_133.
		Constants.PID = "133";
		Constants.LANGUAGE = null;
		SolraLixDragonApp.producttoken = "";
		SolraLixDragonApp.fansNum = 0;
		SplashSp.setSplashUrl("");
		SolraLixDragonApp.getDbOperator().updateResVersion("10", 1);
		new File(Utils.getResPath(), "10_133").delete();
		new File(Utils.getResPath(), "10_133_old").delete();
		new SolraLixDragonApp.GetSplashTask(app).executeA();
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SolraLixDragonApp.getDbOperator().getResVersion("10") == 2 && !SplashSp.getSplash().isEmpty();
			}
		});
		String image = System.getProperty("solralix.server") + "files/splash.png";
		assertFalse(SolraLixDragonApp.producttoken.isEmpty());
		assertEquals(Integer.valueOf(1), Constants.LANGUAGE);
		assertEquals(12345, SolraLixDragonApp.fansNum);
		assertEquals(image, SplashSp.getSplash());
		// The stored resource must equal the splash image fetched directly, and the drawable made
		// from it measures 480 by 600.
		assertTrue(Arrays.equals(fetch(image), read(new java.io.FileInputStream(new File(Utils.getResPath(), "10_133")))));
		Drawable drawable = ResHandler.getDrawableByName("10");
		assertEquals(480, drawable.getIntrinsicWidth());
		assertEquals(600, drawable.getIntrinsicHeight());
	}

	@Test
	public void sendLocationReportsLastKnownLocation() throws Exception {
		// The network provider's last known location is what sendLocation reports; the server
		// record shows it as latitude, longitude and 0.0 ahead of the token.
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		SolraLixDragonApp.sendLocation(app);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return records("user/location", SolraLixDragonApp.myuserid) == 1;
			}
		});
		boolean found = false;
		for (String r : new ArrayList<String>(TestSolraLixDragonApp.server.records)) {
			found |= r.startsWith("user/location {location=39.9,116.4,0.0, token=" + SolraLixDragonApp.token + ",");
		}
		assertTrue(found);
	}

	@Test
	public void checkRootMatchesSuOnPathAndAppIdAssets() throws Exception {
		boolean su;
		try {
			// The expected answer comes from running which su on the machine; if the command
			// cannot be started, su is taken as absent.
			Process p = new ProcessBuilder("which", "su").start();
			su = read(p.getInputStream()).length > 0;
		} catch (java.io.IOException e) {
			su = false;
		}
		assertEquals(su, SolraLixDragonApp.checkRoot());

		// With nothing configured each app id getter returns its AppConfig default, and the India
		// id is one of the comma-separated international ids.
		assertEquals(AppConfig.DEFAULT_INTERNATIONAL_APPID, SolraLixDragonApp.getIndiaAppId());
		assertEquals(AppConfig.DEFAULT_FOOTBALL_STARS_APPID, SolraLixDragonApp.getFootballStarAppId());
		assertEquals(AppConfig.DEFAULT_TEST_APPID, SolraLixDragonApp.getTestLinNeedAppId());
		assertTrue(Arrays.asList(SolraLixDragonApp.getInternationalAppIds().split(",")).contains(SolraLixDragonApp.getIndiaAppId()));
		assertFalse(SolraLixDragonApp.internationalVersion);
	}

	@Test
	public void shortcutPrefsAndIconFileCache() throws Exception {
		// A second initPreferences replaces the first, so only app 1000033's name and icon url
		// remain.
		SolraLixDragonApp.initPreferences(1000031, "印度", "http://127.0.0.1/a.png");
		SolraLixDragonApp.initPreferences(1000033, "球星", "http://127.0.0.1/b.png");
		assertEquals("http://127.0.0.1/b.png", SolraLixDragonApp.preferences.getString("1000033_iconurl", null));
		assertEquals("球星", SolraLixDragonApp.preferences.getString("1000033_appname", null));
		assertNull(SolraLixDragonApp.preferences.getString("1000031_appname", null));

		// External storage is marked mounted before the icon file is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String name = "icon_" + System.nanoTime() + ".png";
		byte[] png = read(app.getResources().openRawResource(R.drawable.left_img_style_1));
		try {
			SolraLixDragonApp.saveIconToFile(name, png);
			Bitmap bitmap = SolraLixDragonApp.getIconFromFile(name);
			// The bitmap read back has bOptions1's width and height.
			assertEquals(SolraLixDragonApp.bOptions1.getWidth(), bitmap.getWidth());
			assertEquals(SolraLixDragonApp.bOptions1.getHeight(), bitmap.getHeight());
		} finally {
			new File(Utils.getBaseFilePath(), name).delete();
		}
	}

	@Test
	public void updateMotionStoresMissingMotionFiles() throws Exception {
		// m1 exists with known text while m2 and m3 are missing. The update must leave m1 alone
		// and fetch only the missing files from the server's files directory.
		final File dir = new File(Utils.getBaseFilePath(), "motion");
		dir.mkdirs();
		for (String m : new String[] { "m1.png", "m2.png", "m3.png" }) {
			new File(dir, m).delete();
		}
		FileOutputStream out = new FileOutputStream(new File(dir, "m1.png"));
		out.write("kept".getBytes("UTF-8"));
		out.close();
		SolraLixDragonApp.updateMotion();
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The wait ends when executorService has completed exactly one task.
				return ((ThreadPoolExecutor) SolraLixDragonApp.app.executorService).getCompletedTaskCount() == 1;
			}
		});
		String server = System.getProperty("solralix.server");
		assertEquals("kept", new String(read(new java.io.FileInputStream(new File(dir, "m1.png"))), "UTF-8"));
		assertTrue(Arrays.equals(fetch(server + "files/m2.png"), read(new java.io.FileInputStream(new File(dir, "m2.png")))));
		assertTrue(Arrays.equals(fetch(server + "files/m3.png"), read(new java.io.FileInputStream(new File(dir, "m3.png")))));
	}

	/** RegTask's work on a daemon thread, given 10 s to return */
	private static Integer regTask(final String imsi) throws Exception {
		// doInBackground is called directly on a daemon thread, so a hanging request cannot keep
		// the JVM alive, and task.get throws TimeoutException after 10 s.
		FutureTask<Integer> task = new FutureTask<Integer>(new Callable<Integer>() {
			@Override
			public Integer call() {
				return new SolraLixDragonApp.RegTask().doInBackground(imsi, null);
			}
		});
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return task.get(10, TimeUnit.SECONDS);
	}

	@Test
	public void regTaskStopsOnRefusalInsteadOfRetrying() throws Exception {
		// The guest's uid before the attempts, which the refused registrations must leave
		// unchanged.
		String uid = SolraLixDragonApp.myuserid;
		// missing imsi: 400
		assertEquals(Integer.valueOf(R.string.error), regTask(null));
		// an unknown account: 404
		Constants.CREATEIMSI = Constants.USERINFO + "?uid=" + uid + "&token=" + SolraLixDragonApp.token + "&guid=0";
		// Registration now goes to a user info query instead of its own endpoint; tearDown
		// restores CREATEIMSI.
		assertEquals(Integer.valueOf(R.string.error), regTask(SolraLixDragonApp.imsi));
		assertEquals(uid, SolraLixDragonApp.myuserid);
	}

	@Test
	public void refusedOrFailedRequestsKeepTheCallersState() throws Exception {
		// With a bad token or product token, rights stay at [7] and fansNum stays at 3.
		seedUser("1001");
		SolraLixDragonApp.token = "bad";
		SolraLixDragonApp.user.setRights(new ArrayList<Integer>(Arrays.asList(7)));
		joined(new Runnable() {
			@Override
			public void run() {
				SolraLixDragonApp.getRights();
			}
		});
		assertEquals(Arrays.asList(7), SolraLixDragonApp.user.getRights());
		SolraLixDragonApp.producttoken = "bad";
		SolraLixDragonApp.fansNum = 3;
		SolraLixDragonApp.getFans();
		assertEquals(3, SolraLixDragonApp.fansNum);

		String server = System.getProperty("solralix.server");
		// Binding port 0 picks a free port, and closing the socket leaves a port nothing listens
		// on, so every request to it fails to connect.
		ServerSocket socket = new ServerSocket(0);
		int closed = socket.getLocalPort();
		socket.close();
		System.setProperty("solralix.server", "http://127.0.0.1:" + closed + "/");
		try {
			// setBaseUrl rebuilds the URL constants from the changed property; tearDown restores
			// the constants, and the finally block restores the property.
			Constants.setBaseUrl();
			assertNull(SolraLixDragonApp.getUpdateInfo("exo_main"));
			seedUser("1001");
			SolraLixDragonApp.user.setRights(new ArrayList<Integer>(Arrays.asList(7)));
			joined(new Runnable() {
				@Override
				public void run() {
					SolraLixDragonApp.getRights();
				}
			});
			assertEquals(Arrays.asList(7), SolraLixDragonApp.user.getRights());

			String pid = Constants.PID;
			Activity activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
			// A failed switch shows the app data error toast and changes nothing else: PID stays,
			// no activity starts and no local switch record exists.
			SolraLixDragonApp.switchApp(activity, 1000031);
			Wait.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return ShadowToast.getLatestToast() != null;
				}
			});
			assertEquals(app.getString(R.string.get_appdate_error), ShadowToast.getTextOfLatestToast());
			assertEquals(pid, Constants.PID);
			assertNull(shadowOf(activity).getNextStartedActivity());
			assertFalse(AppDB.getInstance().findSwitchRecord("1000031", "1001"));
		} finally {
			System.setProperty("solralix.server", server);
		}
	}
}
