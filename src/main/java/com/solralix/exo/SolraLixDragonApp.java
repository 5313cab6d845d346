/*
 * Keeps process-wide state for the app in static fields and runs its startup, account and
 * app-switching work. onCreate stores the instance in app, then setAppData reads manifest metadata
 * and picks base URLs, measures the screen, loads the account or starts guest registration, and
 * initialises the preference helpers; services, receivers and the WeChat API are set up after
 * that. Most static methods read app, so they assume onCreate has run. Network calls go through
 * ServerStub on fresh threads or on the AsyncTask subclasses below, write their results into
 * static fields, Constants or UserInfoSp, and announce changes through global or local broadcasts.
 */
package com.solralix.exo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.solralix.exo.db.AppDB;
import com.solralix.exo.db.DbOperator;
import com.solralix.exo.download.DownloadManager;
import com.solralix.exo.download.IGDialogDownloadNoBackground;
import com.solralix.exo.entity.AdminInfo;
import com.solralix.exo.entity.AsyncRes;
import com.solralix.exo.entity.CheckNew;
import com.solralix.exo.entity.Fans;
import com.solralix.exo.entity.FtangTagItem;
import com.solralix.exo.entity.Market;
import com.solralix.exo.entity.PushAd;
import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.entity.StorePrice;
import com.solralix.exo.entity.Version;
import com.solralix.exo.entity.WebTab;
import com.solralix.exo.fragments.GroupListFragment;
import com.solralix.exo.fragments.PrivateLetterFragment;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.ServerStub;
import com.solralix.exo.service.UploadDeamonService;
import com.solralix.exo.utils.DialogMag;
import com.solralix.exo.utils.ExecShell;
import com.solralix.exo.utils.ResHandler;
import com.solralix.exo.utils.Utils;
import com.solralix.exo.utils.dLog;
import com.solralix.local.AppConfig;
import com.solralix.local.LockScreenSp;
import com.solralix.local.SkinSp;
import com.solralix.local.SplashSp;
import com.solralix.local.UpdateVersionSp;
import com.solralix.local.UserInfoSp;
import com.solralix.local.UserNotifyTool;
import com.solralix.location.LocationHelper;
import com.solralix.location.LocationInfo;
import com.solralix.mila.ui.MiLaUtil;
import com.solralix.service.DownloadMotionThread;
import com.solralix.service.NewsService;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SolraLixDragonApp extends Application {
	public static final String TAG = "SolraLixDragonApp";
	public static final String TOAST_ACTION = "com.solralix.toast";
	public static final String UPDATE_USERINFO_ACTION = "com.solralix.update.userinfo.action";
	
	public static final int STORE_EMOJI_PRICE_KEY = 200;
	public static final int STORE_EXTGROUP_PRICE_KEY = 300;
	
	public static final int STORE_PHOTO_PRICE_KEY = 403;
	public static final int STORE_AUDIO_PRICE_KEY = 404;
	public static final int STORE_VIDEO_PRICE_KEY = 402;
	
	/**
	 * Set in onCreate before anything else runs; the static helpers below reach the context,
	 * resources and broadcast managers through it.
	 */
	public static SolraLixDragonApp app;

    public static final int SIGN_ACTION = 1;
	
	/**
	 * Guest or logged-in user id and session token; both stay empty until RegTask or
	 * UserInfoSp.initAccount fills them, and clearUserInfo empties them again on logout.
	 */
	public static String myuserid = "";
	public static String token = "";
	/**
	 * Filled from the splash response in GetSplashTask just before getFans sends it as its token.
	 */
	public static String producttoken = "";

	/**
	 * initUserInfo makes imsi fall back to imei and then to a time-plus-random string, so after
	 * startup it is non-empty; it is the identity RegTask registers.
	 */
	public static String imsi;
	public static String imei;
	// 用户 资料
	public static ShowUserInfo user = new ShowUserInfo();

	/**
	 * Defaults until initScreenSize replaces them with the real size, swapped so that width is the
	 * shorter side.
	 */
	public static int screenwidth = 480;
	public static int screenheight = 800;

	public static CheckNew checknew = new CheckNew();

	public static String latitude = "";
	public static String longitude = "";
	/**
	 * Starts at 7 and is rewritten by getDeviceDataThread, so readers may see the default until
	 * that thread finishes.
	 */
	public static int CpuArmVer = 7;
	public static long fansNum = 0;
	public static String cpuinfo = "";

	public static boolean isLePhone = false;
	public static boolean isMeizu = false;
	public static boolean isDialogShow = false;

	public static boolean isAppImgLock = false;
	public static String splash = "10";

	public static boolean bind = false;

	public static boolean debug;

	// 当前拥有未读新消息的粉团[key:粉团id， value:该粉团的未读消息详情]
	public static HashMap<String, Integer> unreadNewsCount = new HashMap<String, Integer>();
	// 基本 tab[key:粉团id, value:该粉团的讨论与动态tab集合array<key:讨论与动态id, value:该讨论与动态详情tab>]
	public static HashMap<Long, ArrayList<WebTab>> tabmap = new HashMap<Long, ArrayList<WebTab>>();
	public static ArrayList<WebTab> tabs = new ArrayList<WebTab>();
	//根据网页的具体名字找到网页信息WebTab
	public static HashMap<String, WebTab> tabNameMap = new HashMap<String, WebTab>();  

	public static int DEFAULT_MUSIC_ICON_SIZE = 60;

	public static int DEFAULT_MUSIC_BG_SIZE = 75;

	public static String SHOP_URL = "";
	public static String QQNUM= "";
	public static String MAINQQNUM= "";
	public static String STARSINAUID= "";
	
	public static String STARSINANAME = "";

	public static String FRIENDLYLINK = "";

	public static String TAG_PHOTO_NAME = "";

	public static String SCOREROLEURL = "";

	public static String SINANICK = "";
	
	public static String VITASRULE="";
	
	public static boolean ispad = false;
	
	public static String qrcode = "";
	
	public static String mainQrocde = "";
	public static int ADMIN = 1;
	
	public static boolean isAdmin = true;
	
	public static String bgUrl;	
	public static String iconUrl;
	
	public static String[] WebNames;
	
	public static String[] ShowNames = {""};
	
	public static float scaleHeight;
	public static float scalex;
	
	public static float fit_scale = 1F;
	/**
	 * Stays 1 on phones; on pads initScreenSize sets it to screenwidth/480, for example 1.6 for an
	 * 800-pixel-wide tablet.
	 */
	public static float auto_fit_scale = 1F;

	/**
	 * Ratios of the screen to a 480x800 baseline set in initScreenSize; a 720x1280 screen gives
	 * 1.5 horizontally and 1.6 vertically.
	 */
	public static float fit_h_value = 1F;
	public static float fit_v_value = 1F;
	
	/**
	 * Level titles and score thresholds keyed by level number, rebuilt by getMainAppSinaKey from
	 * the dicts object.
	 */
	public static SparseArray<String> levelTitleMap = new SparseArray<String>();
	public static SparseArray<Long> levelScoreMap = new SparseArray<Long>();
	public static int maxBest = 0;
	
	public static String htmlHint="<html><p><font color='white'>您今天还能给</font><font color='red'> 100 </font><font color='white'>篇文章加精</font></p></html>";
	
	public static boolean fortest = false;
	
	public static List<Market> markets = new ArrayList<Market>();
	public static List<PushAd> pushAds = new ArrayList<PushAd>();
	public static Version version;
	
	public static List<String> ads = new ArrayList<String>();
	public static List<String> adRequestHeaders = new ArrayList<String>();
	
	public static int EXTEND_FANGTUAN_NUM = 0;
	
	/**
	 * Cached DbOperator handed out by getDbOperator; null until first requested.
	 */
	private static DbOperator DbInstance;
	
	public static SparseArray<StorePrice> storePriceMap = new SparseArray<StorePrice>();
	public static SparseArray<String> ftangsMap = new SparseArray<String>();
	
	/**
	 * Set in readAppPackInfo when the metadata pid is listed in the international_appIds asset; it
	 * selects which set of base URLs is used.
	 */
	public static boolean internationalVersion = false;
	public static String BASE_URL = "";
	public static String BASE_PUBLISH_URL = "";
	public static List<FtangTagItem> ftangTags = new ArrayList<FtangTagItem>();
	
	/**
	 * Manifest pid with its first character removed; unlike Constants.PID it is not changed by app
	 * switching, which is why gotoMainApp branches on it.
	 */
	public static String metedataPid = "";
	public static Bitmap bOptions1;
	public static Bitmap bOptions2;
	public static Bitmap bOptions3;
	
	/**
	 * Created when the class initializes, so by the Handler contract it is bound to that thread's
	 * looper; messages with what 2 and 5 are each relayed as a local download broadcast carrying
	 * the status and the original data bundle.
	 */
	public static final Handler downloadHandler  =new Handler(){


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// download finished
			case 2:
				String url = msg.getData().getString("url");
				DownloadManager.getInstance(this).removeItem(url);
				Intent dintent = new Intent("com.solralix.exo.downloadaction");
				dintent.putExtra("status", 2);
				dintent.putExtras(msg.getData());
				LocalBroadcastManager.getInstance(app).sendBroadcast(dintent);
				break;
			// download deleted
			case 5:
				Intent intent = new Intent("com.solralix.exo.downloadaction");
				intent.putExtra("status", 5);
				intent.putExtras(msg.getData());
				LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
				break;

			default:
				break;
			}
		}
	
	};

	/**
	 * The "shortcut" preferences, opened in onCreate; initPreferences needs onCreate to have run
	 * first.
	 */
	public static SharedPreferences preferences;
	
	/**
	 * Registered in onCreate on an action that ends with the package name, so only intents with
	 * that exact action reach it.
	 */
	private NotifyBroadcastReceiver receiver = new NotifyBroadcastReceiver();
	
	/**
	 * Lets any component raise a long toast by sending TOAST_ACTION with a "str" extra; empty or
	 * missing text is ignored.
	 */
	private BroadcastReceiver toastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String str = intent.getStringExtra("str");
			if(!TextUtils.isEmpty(str)){
				Toast.makeText(context, str, Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Local receiver for UPDATE_USERINFO_ACTION: a "sign" extra equal to SIGN_ACTION also sends
	 * the global sign broadcast, then the profile is refetched using the two boolean extras.
	 */
	private BroadcastReceiver updateUserReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {

            int kind = intent.getIntExtra("sign", 0);
            if(kind == SIGN_ACTION){
                sendBroadcast(new Intent("com.solralix.exo.signaction"));
            }

			boolean savevistorcount = intent.getBooleanExtra("save_vistor_count", false);
			boolean mainApp = intent.getBooleanExtra("main_app", false);
			updateUserInfo(savevistorcount, mainApp);
		}
	};
	
	/**
	 * Core size 1 with an unbounded queue: a ThreadPoolExecutor only adds threads past its core
	 * size when the queue refuses work, which an unbounded LinkedBlockingQueue never does, so
	 * submitted tasks such as DownloadMotionThread run one at a time in submit order.
	 */
	public ExecutorService executorService = new ThreadPoolExecutor(1, 10, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	
	/**
	 * Refetches the profile on a new thread and merges it into the static user; mainApp picks
	 * buildSpecialURL instead of buildURL, and savevistorcount turns on the visitor and fan delta
	 * bookkeeping.
	 */
	private void updateUserInfo(final boolean savevistorcount, final boolean mainApp){
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				HashMap<String, String> paras = new HashMap<String, String>();
				String url = Constants.USERINFO;
				paras.put("uid", user.getId());
				paras.put("token", token);
				paras.put("hmtfs", "300-200,300-150,300-150");
				paras.put("guid", myuserid);
				if (mainApp) {
					url = ServerStub.buildSpecialURL(paras, url);
				}else{
					url = ServerStub.buildURL(paras, url);
				}
				
				JSONObject json = ServerStub.JSONRequest(url, true, false);
				if (json != null) {
					// This local shadows the static user field, which is why the lines below
					// qualify it with the class name.
					JSONObject user = json.optJSONObject("attachment");
					if (user != null) {
						SolraLixDragonApp.user.fillThis(user);
						// The merged profile is persisted before the bubble broadcast, so
						// listeners that reread the stored account see the new values.
						UserInfoSp.updateAccoutInfo();
						
						Intent intent1 = new Intent("com.solralix.exo.updatebubble.action");
						intent1.putExtra("update_key", UserNotifyTool.TYPE_USER_INFO);
						LocalBroadcastManager.getInstance(app).sendBroadcast(intent1);
						
						if (savevistorcount) {
							int oldvistorCount = UserNotifyTool.getOldVisitorCount();
							// Only a changed, positive count is stored. With a stored count of 10
							// and a new one of 14 the saved delta is 4; with no stored count (0)
							// the first value is saved with a delta of 0, so it never counts as
							// new.
							if (SolraLixDragonApp.user.getVisicount() != oldvistorCount && SolraLixDragonApp.user.getVisicount() > 0) {

								if (oldvistorCount == 0) {
									UserNotifyTool.updateVisitorCount(SolraLixDragonApp.user.getVisicount(), 0);
								}
								else{
									UserNotifyTool.updateVisitorCount(SolraLixDragonApp.user.getVisicount(), SolraLixDragonApp.user.getVisicount()-oldvistorCount);
								}
								
							}
							
							
							int oldFansCount = UserNotifyTool.getOldFansCount();
							if (SolraLixDragonApp.user.getFuns() != oldFansCount && SolraLixDragonApp.user.getFuns() > 0) {

								if (oldFansCount == 0) {
									UserNotifyTool.updateFansCount(SolraLixDragonApp.user.getFuns(), 0);
								} else {
									UserNotifyTool.updateFansCount(SolraLixDragonApp.user.getFuns(), SolraLixDragonApp.user.getFuns()-oldFansCount);
								}
								
								
							}
							
							// The bubble refresh is sent only when a previous visitor or fan count
							// existed; both values were read before this run updated them.
							if (oldvistorCount != 0 || oldFansCount != 0) {
								Intent intent2 = new Intent("com.solralix.exo.updatebubble.action");
								intent2.putExtra("update_key", UserNotifyTool.TYPE_MY);
								LocalBroadcastManager.getInstance(app).sendBroadcast(intent2);
							}
						
						}
					}
				}
			}
		}).start();
	}
	
	public static void loginAction(){
		//暂时没有需要做的。
	}
	
	/**
	 * Clears the account, the lock screen store and the cached notice, group and letter maps, and
	 * only then broadcasts the refresh, so UI that reloads on it finds empty state.
	 */
	public static void logoutAction(){
		clearUserInfo();
		clearLockScreenData();
		clearRelationUserInfo();

		sendUpdateUIBroadCast();
	}
	
	/**
	 * Used when moving to another app id: unread counts and per-user caches are dropped while the
	 * account itself stays.
	 */
	public static void switchAppAction(){
		clearNewsInfo();
		clearRelationUserInfo();
	}
	
	private static void clearLockScreenData(){
		LockScreenSp.clearLockScreenData();
	}
	
	/**
	 * Resets the in-memory identity and wipes both account preference files; commit writes
	 * synchronously, so the data is gone once this returns.
	 */
	private static void clearUserInfo(){
		myuserid = "";
		token = "";
		user = new ShowUserInfo();
		SharedPreferences.Editor edit = UserInfoSp.accountsp.edit();
		edit.clear();
		edit.commit();
		UserInfoSp.snsexpiresp.edit().clear().commit();
	}
	
	/**
	 * Each map belongs to another class and may not have been created yet, hence the null checks.
	 */
	private static void clearRelationUserInfo(){
		if (NotifyBroadcastReceiver.noticesMap != null) {
			NotifyBroadcastReceiver.noticesMap.clear();
		}
		if (GroupListFragment.ftuanMap != null) {
			GroupListFragment.ftuanMap.clear();
		}
		if (PrivateLetterFragment.letterMap != null) {
			PrivateLetterFragment.letterMap.clear();
		}
		
	}
	
	private static void clearNewsInfo(){
		if (unreadNewsCount != null) {
			unreadNewsCount.clear();
		}
	}
	
	/**
	 * Sends a global broadcast whose action includes the package name plus a local refreshAction
	 * broadcast.
	 */
	private static void sendUpdateUIBroadCast(){
		Intent it = new Intent("newnum.refresh" + app.getPackageName());
		app.sendBroadcast(it);
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("refreshAction"));
	}
	
	/**
	 * app must be set before setAppData, because every static helper it calls reads app.
	 */
	@Override
	public void onCreate() {
		app = this;
		super.onCreate();
		preferences = getSharedPreferences("shortcut", Context.MODE_PRIVATE);
		initDebugStrictMode();
		
		// setAppData runs before the services start and the receivers register, so they find the
		// base URLs, screen size and account already in place.
		setAppData();
		Intent startUploadDeamon = new Intent(this, UploadDeamonService.class);
		startService(startUploadDeamon);
		Intent startNews = new Intent(this, NewsService.class);
		startService(startNews);
		registerReceiver(toastReceiver, new IntentFilter(TOAST_ACTION));
		registerReceiver(receiver, new IntentFilter("com.solralix.action.notify" + app.getPackageName()));
		LocalBroadcastManager.getInstance(this).registerReceiver(updateUserReceiver, new IntentFilter(UPDATE_USERINFO_ACTION));
		
		//向微信注册
		api = WXAPIFactory.createWXAPI(app, Constants.WEIXINKEY, true);
		// The WeChat API object is built and registered with the WEIXINKEY value held at this
		// moment.
		api.registerApp(Constants.WEIXINKEY);
	}
	
	/**
	 * Clears the whole shortcut file before writing, so only the last app's two entries survive;
	 * appid 12 gives the keys "12_iconurl" and "12_appname".
	 */
	public static void initPreferences(int appid, String appname, String iconurl){
		SharedPreferences.Editor edit = preferences.edit();
		edit.clear();
		edit.putString(appid+"_iconurl", iconurl);
		edit.putString(appid+"_appname", appname);
		edit.commit();
	}

	/**
	 * Order matters: readAppPackInfo sets Constants.PID and the base URLs, and initScreenSize sets
	 * ispad, before initUserInfo may start RegTask, which sends the pid and an image type chosen
	 * from ispad.
	 */
	public static void setAppData() {
		readAppPackInfo();
		initScreenSize();
		initUserInfo();
		SplashSp.getSplashsp();
		UserNotifyTool.initUserNotifySp();
		UpdateVersionSp.initUpdateVersionSp();
		LockScreenSp.initLockScreenSp();
		releaseDbInstance();
	}
	
    /**
     * Applies a VM policy that detects every StrictMode check and reports violations to the log
     * and the drop box without ending the process.
     */
    private static void initDebugStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectAll();
        builder.penaltyLog();
        builder.penaltyDropBox();
        StrictMode.setVmPolicy(builder.build());
    }
    
	/**
	 * Swapping keeps width as the shorter side whatever the current orientation; a 1280x720
	 * landscape reading becomes 720x1280.
	 */
	private static void initScreenSize() {
		screenwidth = app.getResources().getDisplayMetrics().widthPixels;
		screenheight = app.getResources().getDisplayMetrics().heightPixels;
		if (screenheight < screenwidth) {
			int temp = screenheight;
			screenheight = screenwidth;
			screenwidth = temp;
		}

		// A Thread object can be started only once, so this path must run once per process; a
		// second call throws IllegalThreadStateException.
		app.getDeviceDataThread.start();

		DisplayMetrics metrics = app.getResources().getDisplayMetrics();

		scalex = metrics.scaledDensity;

		// Pixels over dpi give the size in inches; their sum of squares below is the squared
		// diagonal, so the test means a diagonal above about 8.49 inches.
		float mPhysicalScreenWidth = (float) metrics.widthPixels / metrics.densityDpi;
		float mPhysicalScreenHeight = (float) metrics.heightPixels / metrics.densityDpi;

		Log.d("screen", "DisplayMetrics: widthPixels=" + metrics.widthPixels + " xdpi=" + metrics.xdpi + " heightPixels=" + metrics.heightPixels + " ydpi=" + metrics.ydpi);
		Log.d("screen", "Physical screen width=" + mPhysicalScreenWidth + "\", height=" + mPhysicalScreenHeight + "\"");
		// A 1280x800 screen at 160 dpi is 8 by 5 inches, 64 + 25 = 89 > 72, a pad; 480x800 at 240
		// dpi is 2 by about 3.33 inches, about 15.1, a phone.
		if (mPhysicalScreenHeight * mPhysicalScreenHeight + mPhysicalScreenWidth * mPhysicalScreenWidth > 72) {
			ispad = true;

		} else {
			ispad = false;

		}

		if (ispad) {
			auto_fit_scale = screenwidth / 480F;
		}

		fit_h_value = (screenwidth / 480F);
		fit_v_value = (screenheight / 800F);

		Utils.initImageCacheDir();
		buildImageFrameBitmap();
	}

	/**
	 * The account store is initialised before initAccount reads it; with no stored id a guest
	 * account is registered in the background.
	 */
	private static void initUserInfo() {
		UserInfoSp.initUserInfoSp();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		imsi = tm.getSubscriberId();
		imei = tm.getDeviceId();
		// A blank IMSI falls back to the device id, and if that is empty too, to the current
		// milliseconds followed by a random double, so the identity is never empty.
		if (imsi == null || imsi.trim().length() == 0) {
			imsi = imei;
		}

		if (TextUtils.isEmpty(imsi)) {
			imsi = String.valueOf(System.currentTimeMillis()) + Math.random();
		}

		// fortest loads a test account and skips registration.
		if (!fortest) {
			UserInfoSp.initAccount();
			if (myuserid == null || myuserid.length() == 0) {
				new RegTask().execute(imsi, null);
			}
		} else {
			UserInfoSp.initAccountForTest();
		}
	}

	/**
	 * Switches to appid and restarts at SquareActivity; besides storing the id it resets the last
	 * ids, skin colour, find tips, visitor store and group map, so nothing of the previous app
	 * carries over.
	 */
	public static void updateApp(Activity context, String appid) {
		Constants.PID = appid;
		AppConfig.setAppId(Constants.PID);

		AppConfig.setLastIds(appid, "");
		SkinSp.resetColor();
		UserNotifyTool.clearFindTips();
		UserNotifyTool.clearVisitorSp();
		
		if (GroupListFragment.ftuanMap != null) {
			GroupListFragment.ftuanMap.clear();
		}
		
		Intent intent = new Intent(context, SquareActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Same reset as the Activity overload, but without resetting the last ids or opening any
	 * screen.
	 */
	public static void updateApp(String appid) {
		Constants.PID = appid;
		AppConfig.setAppId(Constants.PID);
		SkinSp.resetColor();
		UserNotifyTool.clearFindTips();
		UserNotifyTool.clearVisitorSp();
		
		if (GroupListFragment.ftuanMap != null) {
			GroupListFragment.ftuanMap.clear();
		}
	}

	/**
	 * Fetches the main app's third-party keys and level dictionaries on a new thread and writes
	 * them into Constants and the static maps; callers get no signal when it finishes.
	 */
	public static void getMainAppSinaKey() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				String requestUrl = Constants.GETMAINAPP_SQUARE;
				HashMap<String, String> paras = new HashMap<String, String>();
				
				paras.put("uid", myuserid);
				paras.put("token", token);
				
				requestUrl = ServerStub.buildURL(paras, requestUrl);
				JSONObject json = ServerStub.JSONRequest(requestUrl, true, false);
				if (json != null)
					json = json.optJSONObject("attachment");
				if (json != null) {
					// optString yields an empty string for a missing field, so these keys are
					// overwritten even when the response omits them; only qqKey keeps its old
					// value unless a non-blank one arrives.
					String sinakey = json.optString("sinakey");
					String sinasecret = json.optString("sinasecSecret");
					String weixinkey = json.optString("weixinkey");
					String sinaredirecturl = json.optString("thirdAurl");
					String twitterKey = json.optString("twKey");
					String twitterSecret = json.optString("twSecret");
					String faceAppId = json.optString("fbKey");
					
					SolraLixDragonApp.MAINQQNUM = json.optString("qq");
					SolraLixDragonApp.mainQrocde = json.optString("qrcode");
					Constants.WEIBOKEY = sinakey;
					Constants.WEIBOCONSUMER  = sinasecret;
					Constants.WEIXINKEY = weixinkey;
					Constants.WEIBOURL = sinaredirecturl;
					Constants.CONSUMER_KEY = twitterKey;
					Constants.CONSUMER_SECRET = twitterSecret;
					Constants.FACEBOOK_APPID = faceAppId;
					Constants.MAIN_SID = json.optString("sid");
					String qqKey = json.optString("qqkey");
					if (!TextUtils.isEmpty(qqKey.trim())) {
						Constants.qqKey = qqKey;
					}
					
					JSONObject dictsTitleJson = json.optJSONObject("dicts");
					if(dictsTitleJson != null) {
					
						JSONObject levelJson = dictsTitleJson.optJSONObject("levelTitle");
						// Each map is cleared before refilling, so it mirrors the latest response;
						// every key goes through Integer.parseInt and must be a decimal integer.
						levelTitleMap.clear();
						Iterator<String> keys = levelJson.keys();
						while (keys.hasNext()) {
							String key = keys.next();
							levelTitleMap.put(Integer.parseInt(key), levelJson.optString(key));
						}
						
						JSONObject scoreJson = dictsTitleJson.optJSONObject("levelScore");
						levelScoreMap.clear();
						Iterator<String> scorekeys = scoreJson.keys();
						while (scorekeys.hasNext()) {
							String key = scorekeys.next();
							levelScoreMap.put(Integer.parseInt(key), scoreJson.optLong(key));
						}
					}
				}

			}
		}).start();

	}

	/**
	 * Undoes onCreate's registrations, stops the upload service, deletes every download record and
	 * stops the executor with its pending tasks.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		unregisterReceiver(toastReceiver);
		DbOperator.getDBOInstance().deleteAllDownloadItem();
		unregisterReceiver(receiver);
		executorService.shutdownNow();
		Intent startUploadDeamon = new Intent(this, UploadDeamonService.class);
		stopService(startUploadDeamon);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(updateUserReceiver);
		api.unregisterApp();
	}

	/**
	 * Queues the motion download and checks for an update with no context, so no waiting dialog
	 * appears.
	 */
	public static void startInitAboutUserInfos() {
		updateMotion();
		getUpdate(null);
	}

	/**
	 * Both overloads queue onto the single-thread executor, so motion downloads never overlap.
	 */
	public static void updateMotion() {
		app.executorService.submit(new DownloadMotionThread());
	}
	
	public static void updateMotion(String appId) {
		app.executorService.submit(new DownloadMotionThread(appId));
	}
	
	/**
	 * DEFAULT_MUSIC_ICON_SIZE is an int, so the compound assignment truncates: with a
	 * 100-pixel-high style bitmap it becomes 60 * 100/75 = 80, with 150 it becomes 120. It
	 * multiplies in place, so each call scales the current value again.
	 */
	private static void buildImageFrameBitmap(){
		bOptions1 = Utils.buidlBitmapFromResource(app.getResources(), R.drawable.left_img_style_1);
		bOptions2 = Utils.buidlBitmapFromResource(app.getResources(), R.drawable.left_img_style_2);
		bOptions3 = Utils.buidlBitmapFromResource( app.getResources(), R.drawable.left_img_style_3);
		
		DEFAULT_MUSIC_ICON_SIZE *= (float)bOptions2.getHeight()/DEFAULT_MUSIC_BG_SIZE;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		dLog.i(TAG, "on low memory");
	}

	/**
	 * Reads channel, pid and star name from manifest metadata, flags the international build,
	 * creates the base directory and sets the base URLs before Constants derives its URLs from
	 * them.
	 */
	private static void readAppPackInfo() {
		try {
			ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
			Constants.PACKAGENAME = appInfo.metaData.getString("UMENG_CHANNEL");
			Constants.PID = appInfo.metaData.getString("pid");
			if (Constants.PID != null) {
				// The first character of the metadata value is dropped, so "a12" becomes "12"; the
				// result is also kept in metedataPid.
				Constants.PID = Constants.PID.substring(1);
				metedataPid = Constants.PID;
				String appIds = getInternationalAppIds();
				if (appIds != null) {
					// Entries are compared with equals, so each must match the pid character for
					// character.
					String[] idArray = appIds.split(",");
					if (idArray != null && idArray.length > 0) {
						for (int i = 0; i < idArray.length; i++) {
							if (idArray[i].equals(metedataPid)) {
								internationalVersion = true;
								break;
							}
						}
					}
				}
			}

			Constants.NAME = appInfo.metaData.getString("starname");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AppConfig.getAppConfig();
		// For this one metadata pid the active id comes from the last app id stored in AppConfig;
		// metedataPid stays "" when the metadata has no pid, so this check cannot hit null.
		if (metedataPid.equals("133")) {
			Constants.PID = AppConfig.getLastAppId();
		}

		File mydir = new File(Utils.getBaseFilePath());
		if (!mydir.exists()) {
			mydir.mkdir();
		}
		
		// Both branches set the three base addresses that the Constants setters and MiLaUtil then
		// build their URLs from.
		if(internationalVersion){
			BASE_URL = "http://eapiv3.apphost.example/";
			BASE_PUBLISH_URL = "http://eapiv3.publishhost.example/";
			Constants.BASE_WEB_URL = "http://www.intlhost.example/";
		}else{
			BASE_URL = "http://apiv3.apphost.example/";
			BASE_PUBLISH_URL = "http://apiv3.publishhost.example/";
			Constants.BASE_WEB_URL = "http://www.apphost.example/";
		}
		Constants.setBaseUrl();
		Constants.setBasePublishUrl();
		Constants.setBaseWebUrl();
		MiLaUtil.setBaseMeidaUrl();
	}
	
	/**
	 * Reads the whole asset into a buffer sized by available() with one read and returns it as
	 * UTF-8; a missing or unreadable asset yields an empty string, which readAppPackInfo treats as
	 * no match.
	 */
	public static String getInternationalAppIds() {
		InputStream is = null;
		try {
			is = app.getAssets().open("international_appIds");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			return new String(buffer, "utf-8");
		} catch (IOException e) {
			return "";
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Same reading as getInternationalAppIds, but a missing asset ends in a RuntimeException
	 * instead of an empty result.
	 */
	public static String getIndiaAppId() {
		InputStream is = null;
		try {
			is = app.getAssets().open("india_appId");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			return new String(buffer, "utf-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Same as getIndiaAppId, for the football_player_appId asset.
	 */
	public static String getFootballStarAppId() {
		InputStream is = null;
		try {
			is = app.getAssets().open("football_player_appId");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			return new String(buffer, "utf-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Same as getIndiaAppId, for the international_internal_appId asset.
	 */
	public static String getTestLinNeedAppId(){
		InputStream is = null;
		try {
			is = app.getAssets().open("international_internal_appId");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			return new String(buffer, "utf-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}finally{
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Lazily fetches the shared DbOperator and caches it in DbInstance.
	 */
	public static DbOperator getDbOperator() {
		if (DbInstance == null) {
			DbInstance = DbOperator.getDBOInstance();
		}

		return DbInstance;
	}
	
	/**
	 * Releases the shared instance only when this class has fetched one.
	 */
	public static void releaseDbInstance() {
		if (DbInstance != null) {
			DbOperator.releaseInstance();
		}
	}
	
	/**
	 * Status 2 or 3 opens the download dialog activity; FLAG_ACTIVITY_NEW_TASK is required because
	 * it is started from the application context. The result, null included, is stored in the
	 * static version.
	 */
	private static UpdateListener updateListener = new UpdateListener() {

		@Override
		public void onUpdate(Context context, Version version) {
			if (version != null) {
				System.out.println(version);
				if (version.getStatus() == 2 || version.getStatus() == 3) {
					Intent i = new Intent(app, IGDialogDownloadNoBackground.class);
					i.putExtra("version", version);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					app.startActivity(i);
				}
			}
			SolraLixDragonApp.version = version;
		}
	};
	
	/**
	 * Passes Constants.PACKAGENAME, the channel value read from the manifest, as the version
	 * string sent to the update endpoint.
	 */
	public static AsyncTask getUpdate(Context context) {
		return new GetUpdateInfoTask(context, Constants.PACKAGENAME, updateListener).executeA(null, null);
	}
	
	/**
	 * Returns null when the request fails or the response has no attachment object, since
	 * getJSONObject then throws and the exception is caught.
	 */
	public static Version getUpdateInfo(String version) {
		HashMap<String, String> paras = new HashMap<String, String>();
		String url = Constants.UPDATEINFO;
		paras.put("version", version);
		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, url), false);
		if (json != null) {
			try {
				json = json.getJSONObject("attachment");
				Version version1 = new Version();
				version1.setUrl(json.optString("updateurl"));
				version1.setStatus(json.optInt("status"));
				version1.setDesc(json.optString("updatedesc"));
				version1.setVer(json.optString("updateverison"));
				return version1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Blocking network call; GetSplashTask runs it from its background step right after storing
	 * the producttoken it sends.
	 */
	public static void getFans() {

		String requestUrl = Constants.GETSTARINFO;
		HashMap<String, String> paras = new HashMap<String, String>();

		paras.put("pid", Constants.PID);
		paras.put("sid", Constants.SID);
		paras.put("token", producttoken);

		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, requestUrl), true, false);

		parseFansJSON(json);
	}
	
	/**
	 * Stores the fan count and sends a global broadcast so screens can reread fansNum; nothing
	 * happens when the response or its attachment is missing.
	 */
	private static void parseFansJSON(JSONObject json) {
		if (json != null)
			json = json.optJSONObject("attachment");
		if (json != null) {
			Fans fans = new Fans();
			fans.fillThis(json);

			fansNum = fans.getFansCount();
			Intent intent = new Intent("com.solralix.fansnum.action");
			app.sendBroadcast(intent);
		}
	}
	
	/**
	 * On a new thread, fetches the user's rights for the current app and, only on status 200 with
	 * an attachment, copies rcode and rights from vitas into user and persists the account.
	 */
	public static void getRights() {

		new Thread(new Runnable() {

			@Override
			public void run() {

				HashMap<String, String> paras = new HashMap<String, String>();

				String url = Constants.GETRIGHTS;

				paras.put("uid", myuserid);
				paras.put("token", token);
				paras.put("appid", Constants.PID);

				url = ServerStub.buildURL(paras, url);

				JSONObject json = ServerStub.JSONRequest(url, true, false);
				if (json != null) {
					final int state = json.optInt("status");
					if (200 == state) {

						json = json.optJSONObject("attachment");
						if (json != null) {
							JSONObject vitas = json.optJSONObject("vitas");

							AdminInfo adminInfo = new AdminInfo();
							AdminInfo.fromLoginJson(adminInfo, vitas);

							user.setRcode(adminInfo.getRcode());
							user.setRights(adminInfo.getRights());

							UserInfoSp.updateAccoutInfo();
						}

					}
				}

			}
		}).start();

	}
	
	/**
	 * Runs getUpdateInfo in the background and hands the result to the listener.
	 */
	public static class GetUpdateInfoTask extends com.solralix.exo.http.AsyncTask<String, String, Version> {
		private Context context;

		private String version;
		private UpdateListener updateListener;

		private Dialog waiting;

		public GetUpdateInfoTask(Context context, String version, UpdateListener updateListener) {
			super();
			this.context = context;
			this.updateListener = updateListener;
			this.version = version;

		}

		@Override
		protected void onPostExecute(Version result) {
			super.onPostExecute(result);
			// The listener is called even for a null result, then the waiting dialog, if any, is
			// closed.
			if (updateListener != null) {
				updateListener.onUpdate(context, result);
			}
			if (waiting != null && waiting.isShowing()) {
				waiting.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A waiting dialog appears only when a context is given; dismissing it cancels the
			// task.
			if (context != null) {
				waiting = DialogMag.buildDialog2(context, context.getString(R.string.prompt), context.getString(R.string.waiting));

				waiting.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						GetUpdateInfoTask.this.cancel(true);
					}
				});

				waiting.show();
			}

		}

		@Override
		protected Version doInBackground(String... params) {
			return getUpdateInfo(version);
		}

	}
	
	/**
	 * Fetches splash data in the background and, when the returned image differs from the stored
	 * one ignoring case, saves the new splash URL.
	 */
	public static class GetSplashTask extends com.solralix.exo.http.AsyncTask<Object, Void, AsyncRes> {

		Context context;

		public GetSplashTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPostExecute(AsyncRes result) {
			super.onPostExecute(result);
			if (result != null) {

				String splashUrl = SplashSp.getSplash();
				if (!splashUrl.equalsIgnoreCase(result.getImageValue())) {
					SplashSp.setSplashUrl(result.getImageValue());
				}
			}
		}

		@Override
		protected AsyncRes doInBackground(Object... params) {
			return getSplash();
		}

		private AsyncRes getSplash() {
			AsyncRes splashIcon = new AsyncRes();
			HashMap<String, String> paras = new HashMap<String, String>();
			String url = Constants.GETSPLASH;

			paras.put("name", Constants.NAME);
			paras.put("pid", Constants.PID);
			JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, url));
			System.out.println(json);
			if (json != null) {

				json = json.optJSONObject("attachment");

				if (json != null) {
					// producttoken must be set here before getFans below, which sends it.
					producttoken = json.optString("token");
					Constants.LANGUAGE = json.optInt("language");
				}

				// getFans runs whenever a response arrived, even without an attachment, in which
				// case it sends the earlier producttoken.
				getFans();

				if (json != null) {
					json = json.optJSONObject("init");
					if (json != null) {

						// Only the init object fills the result; without it an empty AsyncRes is
						// returned and still reaches onPostExecute.
						splashIcon.fillThis(json);
						ResHandler.checkResVersion(splashIcon);
					}
				}

			}
			return splashIcon;
		}

	}
	
	public interface UpdateListener {
		public void onUpdate(Context context, Version version);
	}
	
	public interface RegTaskListener {
		public void onReg();
	}
	
	/**
	 * Registers a guest account from the identity in params[0]; the result is 0 on success or
	 * R.string.error on a 400 or 404 status.
	 */
	public static class RegTask extends com.solralix.exo.http.AsyncTask<String, Void, Integer> {
		
		RegTaskListener listener;
		
		public RegTask(RegTaskListener listener) {
			super();
			this.listener = listener;
		}

		public RegTask() {
			super();
		}
		
		@Override
		protected void onPostExecute(Integer res) {
			super.onPostExecute(res);
			// On success the account is persisted and the listener and group-update broadcast
			// follow; update.main.action is broadcast whatever the result.
			if (res == 0) {
				UserInfoSp.updateAccoutInfo();
				if (listener!=null) {
					listener.onReg();
				}
				Intent intent = new Intent("com.solralix.group.update.action");
				LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
			}
			else if (res > 0) {
			}
			Intent intent = new Intent("update.main.action");
			LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Retries every three seconds until an outcome is reached: a failed request, a status
			// other than 200, 400 or 404, or a malformed 200 attachment loops again, so the task
			// keeps running while the server is unreachable.
			while (true) {
				HashMap<String, String> paras = new HashMap<String, String>();
				String url = Constants.CREATEIMSI;

				paras.put("imsi", params[0]);
				paras.put("mac", android.os.Build.MANUFACTURER);
				paras.put("model", android.os.Build.MODEL);
				paras.put("name", "defaultname");
				paras.put("pid", Constants.PID);
				// ispad must already be set by initScreenSize; pads ask for image type 100, phones
				// for 1.
				if (ispad) {
					paras.put("imagetype", "100");
				}
				else {
					paras.put("imagetype", "1");
				}
				JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, url), false);
				int ret = -1;
				if (json != null) {
					final int state = json.optInt("status");
					if (200 == state) {//如果创建成功
						try {
							json = json.getJSONObject("attachment");// attachment
																	// 是游客账号
							myuserid = json.optString("uid");
							token = json.optString("token");
							// The guest attachment fills the uid, token and user profile; visitor
							// and find tips are cleared for the new account.
							AdminInfo.fromLoginJson(user, json);
							UserInfoSp.updateAccoutInfo();
							UserNotifyTool.clearVisitorSp();
							UserNotifyTool.clearFindTips();
							ret = 0;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					else if (404 == state) {
						ret = R.string.error;
					}
					else if (400 == state) {
						ret = R.string.error;
					}
				}
				
				// R.string.error is a resource id reused as the failure code; it differs from 0
				// and -1, so the three outcomes stay distinct.
				if (ret == R.string.error||ret==0) {
					return ret;
				}
				
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}//睡眼三秒钟
			}
		}
	}
	
	/**
	 * Estimates the ARM version from the first nine lines of /proc/cpuinfo and records the
	 * manufacturer flags; started once from initScreenSize.
	 */
	private Thread getDeviceDataThread = new Thread(new Runnable() {

		@Override
		public void run() {
			CpuArmVer = 6;
			boolean neon = false;
			try {
				java.lang.Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
				InputStreamReader ir = new InputStreamReader(pp.getInputStream());
				LineNumberReader input = new LineNumberReader(ir);

				// The loop stops at the architecture line: a '7' there gives 7, a '5' gives 5,
				// anything else keeps 6. A Features line containing neon sets 7 and neon, so it
				// only counts when it comes before the architecture line.
				for (int i = 1; i < 10; i++) {
					String str = input.readLine();
					if (str == null)
						break;
					if (str.indexOf("architecture") > -1) {
						String strArch = str.substring(str.indexOf(":") + 1, str.length()).trim();
						if (strArch.indexOf('7') > -1) {
							CpuArmVer = 7;
							break;
						} else if (strArch.indexOf('5') > -1)
							CpuArmVer = 5;

						break;
					} else if (str.indexOf("Features") > -1) {
						String strFeatures = str.substring(str.indexOf(":") + 1, str.length()).trim();
						if (strFeatures.indexOf("neon") > -1) {
							CpuArmVer = 7;
							neon = true;
						}
						cpuinfo += str + " ";
					} else if (str.indexOf("Processor") > -1) {
						cpuinfo += str + " ";
					}
				}
				input.close();
				pp.destroy();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// ARMv7 without NEON is reported as 6, so 7 means both; an architecture of 7 with no
			// neon seen earlier ends up as 6.
			if (CpuArmVer == 7 && neon == false)
				CpuArmVer = 6;
			// Matching is case-sensitive against lowercase names, and only the first matching flag
			// is set.
			if (Build.MANUFACTURER.indexOf("lenovo") > -1) {
				isLePhone = true;
			} else if (Build.MANUFACTURER.indexOf("meizu") > -1) {
				isMeizu = true;
			}
		}
	});
	
	/**
	 * Reads the location on the caller's thread and, when both coordinates are non-blank, uploads
	 * them on a new thread.
	 */
	public static void sendLocation(Context context) {
		LocationHelper locationHelper = new LocationHelper(null, context);
		LocationInfo location = locationHelper.getNowLocation();
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			if (latitude != null && !latitude.trim().equals("") && longitude != null && !longitude.trim().equals("")) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Reopens the account preferences and prefers the stored uid and token,
						// falling back to the in-memory values.
						UserInfoSp.accountsp = app.getSharedPreferences("account", Context.MODE_PRIVATE);
						String uid = UserInfoSp.accountsp.getString("uid", user.getId());
						String token = UserInfoSp.accountsp.getString("token", SolraLixDragonApp.token);
						HashMap<String, String> paras = new HashMap<String, String>();
						String url = Constants.UPDATELOCATION;

						paras.put("uid", uid);
						paras.put("token", token);
						// Sent as latitude,longitude with a fixed third field of 0.0.
						paras.put("location", latitude + "," + longitude + ",0.0");
						ServerStub.JSONRequest(ServerStub.buildURL(paras, url), true, false);
					}
				}).start();
			}
		}
	}
	
	/**
	 * True when the su-binary check command returns any output.
	 */
	public static boolean checkRoot() {
		ExecShell shell = new ExecShell();
		return shell.executeCommand(ExecShell.SHELL_CMD.check_su_binary) != null;
	}
	
	/**
	 * Chooses the home screen from metedataPid: for the special pid the current screen is
	 * finished, so mContext must then be an Activity; the listed ids open their board with
	 * CLEAR_TOP and from_board, and any other pid navigates nowhere. switchAppAction runs in every
	 * case.
	 */
	public static void gotoMainApp(Context mContext) {
		if (metedataPid.equals("133")) {
			((Activity) mContext).finish();
		} else if (metedataPid.equals(AppConfig.DEFAULT_INTERNATIONAL_APPID)) {
			Intent intent = new Intent(mContext, IndiaMainBoardActivity.class);
			intent.putExtra("from_board", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
		} else if (metedataPid.equals(AppConfig.DEFAULT_FOOTBALL_STARS_APPID)) {
			Intent intent = new Intent(mContext, FootballMainBoardActivity.class);
			intent.putExtra("from_board", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
		} else if (metedataPid.equals(AppConfig.DEFAULT_TEST_APPID)) {
			Intent intent = new Intent(mContext, IndiaMainBoardActivity.class);
			intent.putExtra("from_board", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);
		}
		switchAppAction();
	}
	
	/**
	 * Unregistered users switch locally; registered users with a switch record for this pair
	 * switch at once and notify the server in the background, otherwise SwitchAppTask asks the
	 * server first and writes the record only on success. context must be an Activity.
	 */
	public static void switchApp(final Context context, final int appid) {
		if (user.getHasRegist() == 0) {
			updateApp((Activity)context, String.valueOf(appid));
		}else {
			if (AppDB.getInstance().findSwitchRecord(String.valueOf(appid), user.getId())) {
				updateApp((Activity)context, String.valueOf(appid));
				asyncSwitch(appid);
			}else{
				new SwitchAppTask(appid, context).executeA(null,null);
			}
		}
	}
	
	public static class SwitchAppTask extends com.solralix.exo.http.AsyncTask<Void, Void, Boolean>{

		private int appid;
		private Context mContext;
		private Dialog dialog;
		
		public SwitchAppTask(int appid, Context context) {
			super();
			this.appid = appid;
			this.mContext = context;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
			
			// A false result leaves the current app unchanged and only shows a toast.
			if (!result) {
				Toast.makeText(app, R.string.get_appdate_error, Toast.LENGTH_SHORT).show();
			}else{
				updateApp((Activity)mContext, String.valueOf(appid));
				AppDB.getInstance().insertSwitchRecord(String.valueOf(appid), user.getId());
            }
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			if (dialog == null) {
				dialog = DialogMag.buildDialog2((Activity)mContext, app.getString(R.string.prompt), app.getString(R.string.loading), false);
			}
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return backSwitch(appid);
		}
		
	}
	
	/**
	 * Blocking call that reports the switch from the last stored app id to appid; true only for
	 * status 200, false also when there is no response.
	 */
	public static boolean backSwitch(int appid) {
		HashMap<String, String> paras = new HashMap<String, String>();
		String url = Constants.APP_SWITCH_URL;
		paras.put("uid", myuserid);
		paras.put("token", token);
		paras.put("appid", AppConfig.getLastAppId());
		paras.put("toappid", String.valueOf(appid));
		paras.put("type", String.valueOf(Constants.LOGIN_TYPE));
		JSONObject json = ServerStub.JSONRequest(ServerStub.buildMainURL(paras, url), false);
		if (json != null && json.optInt("status") == 200) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * True when the package name ends in _a or either social key is still empty.
	 */
	public static boolean loginTypeCondition(){
		
		return (app.getPackageName().endsWith("_a") || TextUtils.isEmpty(Constants.WEIBOKEY) || TextUtils.isEmpty(Constants.WEIXINKEY));
	}
	
	/**
	 * Fire-and-forget: the result of backSwitch is discarded.
	 */
	public static void asyncSwitch(final int appid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				backSwitch(appid);
			}
		}).start();
	}
	
	/**
	 * Synchronous profile refresh that adds appid and sends myuserid; unlike the two-argument
	 * version it sends no broadcasts.
	 */
	private static void updateUserInfo(){

		HashMap<String, String> paras = new HashMap<String, String>();
		String url = Constants.USERINFO;
		paras.put("uid", myuserid);
		paras.put("token", token);
		paras.put("hmtfs", "300-200,300-150,300-150");
		paras.put("appid", Constants.PID);
		paras.put("guid", myuserid);

		JSONObject json = ServerStub.JSONRequest(ServerStub.buildURL(paras, url), true, false);
		if (json != null) {
			JSONObject user = json.optJSONObject("attachment");
			if (user != null) {
				SolraLixDragonApp.user.fillThis(user);
				UserInfoSp.updateAccoutInfo();
			}
		}
	
	}
	

	/**
	 * Writes only when external storage is mounted and the file does not exist yet, so an existing
	 * icon is never replaced; write errors are printed and dropped.
	 */
	public static void saveIconToFile(String url, byte[] buff) {
		if (buff != null) {
			String storageState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(storageState)) {
				File file = new File(Utils.getBaseFilePath(),url);
				if (!file.exists()) {
					try {
						file.createNewFile();
						OutputStream os = new FileOutputStream(file);
						os.write(buff);
						os.flush();
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}
	
	/**
	 * Returns null when storage is not mounted or the file cannot be read.
	 */
	public static Bitmap getIconFromFile(String url) {
		Bitmap bitmap = null;
		String storageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			File file = new File(Utils.getBaseFilePath(),url);
			try {
				InputStream is = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/**
	 * Created and registered in onCreate, unregistered in onTerminate.
	 */
	public static IWXAPI api ; 
	
}
