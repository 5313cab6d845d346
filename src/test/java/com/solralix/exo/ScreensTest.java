/*
 * Robolectric tests that open app screens with real intents, click their views and check the
 * outcome through shadows: started activities and services, the latest dialog or toast, saved
 * preferences and SolraLixDragonApp's static user. Small helpers wrap the common steps, such as
 * opening a screen, confirming the latest AlertDialog or editing a profile field through its edit
 * dialog. Wait.until polls for work that finishes on other threads. State carries across steps:
 * the guest signed in by confirmSignIn, the application's started-service queue that
 * startedService drains, and the notices that noticeLater queues on the server for NewsService to
 * fetch.
 */
package com.solralix.exo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.fragments.HomepageFragment;
import com.solralix.exo.fragments.VerifyFragment;
import com.solralix.exo.http.Constants;
import com.solralix.exo.http.task.UserInfoTask;
import com.solralix.exo.utils.RemindSPF;
import com.solralix.exo.utils.Utils;
import com.solralix.local.UpdateVersionSp;
import com.solralix.service.FileUploadService;
import com.solralix.service.NewsService;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Settings, personal information, reminder, notification, web page and popup screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Fixed image bytes; the avatar test writes them out as the picked album file and then expects
	 * the new head-image URL to serve exactly these bytes.
	 */
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4IWcDRwzEcQDgQxIh0JD36gAAAABJRU5ErkJggg==");

	/** The device's media provider as far as a camera intent with a file uri needs it (scanning the file). */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Answers every call with the same content uri, whatever the method, argument or extras.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		/**
		 * onCreate returns true so the provider counts as started; the other operations return
		 * null or 0 and change nothing.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Strings are looked up through the application, so assertions follow the built resources
	 * rather than literals.
	 */
	private static String str(int id) {
		return SolraLixDragonApp.app.getString(id);
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the activity through create, start and resume until visible, so the returned
		// screen already has its views and listeners.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static AlertDialog dialog() {
		// The most recently shown dialog of any kind; the cast means the step before must have
		// opened an AlertDialog or one of its picker subclasses.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void clickItem(AlertDialog d, int position) {
		// A null view, with the position used as both position and id, runs the list's item
		// listener as a tap would.
		d.getListView().performItemClick(null, position, position);
	}

	private static void ok(Dialog d) {
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the button's handler posted, so the caller sees its
		// effects at once.
		ShadowLooper.idleMainLooper();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The screen the activity started last, taken off the list. */
	private static String next(Activity a) {
		// The intent is removed from the list, so a second call returns the activity started after
		// it rather than the same one again.
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Confirms the sign-in dialog that LoginHelper shows a guest. */
	private static void confirmSignIn(String nick) throws Exception {
		// The nickname field is the first child of the dialog's custom view; the text typed there
		// is the nickname the registration carries, as the settings test checks on the intent.
		AlertDialog d = dialog();
		((EditText) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).setText(nick);
		ok(d);
		// Registration finishes on another thread; a nonzero hasRegist on the shared user is taken
		// as its end.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SolraLixDragonApp.user.getHasRegist() != 0;
			}
		});
	}

	/** Signs the guest in and opens its personal information as the settings screen does. */
	private static PersonalInformationActivity openProfile(String nick) throws Exception {
		Wait.registered();
		// FeedbackActivity only serves as the activity LoginHelper needs, and the listener passed
		// does nothing.
		LoginHelper.login(open(FeedbackActivity.class, null), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		confirmSignIn(nick);
		// The user and the main_app flag are the same extras the settings test finds on the intent
		// the settings screen starts.
		return open(PersonalInformationActivity.class, new Intent(SolraLixDragonApp.app, PersonalInformationActivity.class)
				.putExtra("userinfo", SolraLixDragonApp.user).putExtra("main_app", true));
	}

	private static void edit(Activity a, int field, String value) {
		// The field's click must open a dialog containing R.id.userinfo_edit; confirming it there
		// makes the screen's own length and empty checks run on the value.
		a.findViewById(field).performClick();
		((EditText) dialog().findViewById(R.id.userinfo_edit)).setText(value);
		ok(dialog());
	}

	private static void setTime(Activity a, int field, int hour, int minute) {
		// updateTime moves the picker as a user would before OK, so the screen receives the time
		// through its own listener.
		a.findViewById(field).performClick();
		((TimePickerDialog) dialog()).updateTime(hour, minute);
		ok(dialog());
	}

	private static void setDate(Activity a, int year, int month, int day) {
		// month is zero-based as in Calendar: 1995, 4, 20 is shown as 1995-05-20.
		a.findViewById(R.id.birthday).performClick();
		((DatePickerDialog) dialog()).updateDate(year, month, day);
		ok(dialog());
	}

	private static String day(long time) {
		// Formats epoch milliseconds as a date in the JVM's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	private static boolean startedService(Class<?> service, Intent[] found) {
		// Drains the application's started-service queue until it meets the given class. Intents
		// for other services before it are discarded, the match goes into found[0], and false
		// means the queue ran empty.
		for (Intent i; (i = shadowOf(SolraLixDragonApp.app).getNextStartedService()) != null;) {
			if (i.getComponent().getClassName().equals(service.getName())) {
				found[0] = i;
				return true;
			}
		}
		return false;
	}

	/** The choose-menu popup's view while it is shown, else null. */
	private static View popup(Activity a) {
		View found = null;
		// Of all windows the window manager holds, the last one containing a cancel button wins,
		// so the result is null once the popup's window has been removed.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			found = v.findViewById(R.id.cancel) != null ? v : found;
		}
		return found;
	}

	@Test
	public void settingsRowsOpenTheirScreensClearTheCacheAndShare() throws Exception {
		Wait.registered();
		MainSettingActivity a = open(MainSettingActivity.class, null);
		a.findViewById(R.id.main_setting_massage).performClick();
		assertEquals(RemindSettingActivity.class.getName(), next(a));
		a.findViewById(R.id.main_setting_about).performClick();
		// The about screen is opened from the intent the settings row started, so the version text
		// comes through the same route as on a device.
		AboutActivity about = open(AboutActivity.class, shadowOf(a).getNextStartedActivity());
		assertNotNull(UpdateVersionSp.getVersionName());
		assertTrue(((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().endsWith("版本：" + UpdateVersionSp.getVersionName()));
		a.findViewById(R.id.main_setting_goodreputation).performClick();
		assertEquals("market://details?id=com.solralix.exo", shadowOf(a).getNextStartedActivity().getDataString());

		// An empty file in the cache directory is the evidence of clearing. Clearing finishes off
		// the main thread, so the wait ends when the file is gone.
		File cached = new File(Utils.getCachePath(), "old.png");
		new FileOutputStream(cached).close();
		a.findViewById(R.id.main_setting_clearcache).performClick();
		ok(dialog());
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !cached.exists();
			}
		});

		// sentRequests keeps every share request; taking its size first lets the test read only
		// its own two requests, in click order.
		int sent = WXAPIFactory.sentRequests.size();
		// The invite dialog is opened anew for each item. Item 0 shares a web page to a chat
		// session and item 1 shares text to the timeline.
		for (int item = 0; item < 2; item++) {
			a.findViewById(R.id.main_setting_invite).performClick();
			clickItem(dialog(), item);
		}
		SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(sent);
		SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(sent + 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
		assertTrue(((WXWebpageObject) friend.message.mediaObject).webpageUrl.endsWith("id=com.solralix.exo"));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertTrue(((WXTextObject) moments.message.mediaObject).text.contains(str(R.string.app_name)));
	}

	@Test
	public void settingsSignInOpensPersonalInformationAndLogoutRegistersANewGuest() throws Exception {
		Wait.registered();
		String guest = SolraLixDragonApp.myuserid;
		MainSettingActivity a = open(MainSettingActivity.class, null);
		TextView logout = (TextView) a.findViewById(R.id.logout);
		a.findViewById(R.id.main_setting_personset).performClick();
		// On a guest, the personal row starts nothing yet and shows the sign-in dialog instead,
		// which confirmSignIn then fills.
		assertNull(shadowOf(a).peekNextStartedActivity());
		confirmSignIn("设置星");
		// The personal screen is started only after registration returns, hence the wait before
		// the intent is taken.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		Intent info = shadowOf(a).getNextStartedActivity();
		assertEquals(PersonalInformationActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("设置星", ((ShowUserInfo) info.getSerializableExtra("userinfo")).getNickname());
		assertTrue(info.getBooleanExtra("main_app", false));

		// Takes queued intents up to the first NewsService start already pending, so the later
		// wait succeeds only on a start that follows the logout.
		startedService(NewsService.class, new Intent[1]);
		logout.performClick();
		ok(dialog());
		// Straight after confirming, the button reads the login label and the user is
		// unregistered, before any new guest exists.
		assertEquals(str(R.string.login), logout.getText().toString());
		assertEquals(0, SolraLixDragonApp.user.getHasRegist());
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return startedService(NewsService.class, new Intent[1]);
			}
		});
		// The new guest has a non-empty id that differs from the one signed in before, and the
		// shared user carries it.
		assertFalse(SolraLixDragonApp.myuserid.isEmpty() || guest.equals(SolraLixDragonApp.myuserid));
		assertEquals(SolraLixDragonApp.myuserid, SolraLixDragonApp.user.getId());
	}

	@Test
	public void personalInformationShowsAndEditsTheUser() throws Exception {
		PersonalInformationActivity a = openProfile("阿星");
		assertEquals("ID:" + SolraLixDragonApp.myuserid, text(a, R.id.id));
		assertEquals("阿星", text(a, R.id.nick));
		assertEquals(str(R.string.unkown), text(a, R.id.user_gender));
		setDate(a, 1995, 4, 20);
		assertEquals("1995-05-20", text(a, R.id.birthday));
		assertEquals("金牛座", text(a, R.id.constellation));
		edit(a, R.id.nick, "晚安\uD83C\uDF19 A&B");
		assertEquals("晚安\uD83C\uDF19 A&B", text(a, R.id.nick));
		// Item 1 of the gender list selects female, which the shared user stores as gender 2.
		a.findViewById(R.id.user_gender).performClick();
		clickItem(dialog(), 1);
		ok(dialog());
		assertEquals(str(R.string.female), text(a, R.id.user_gender));

		// The gender edit comes last, so the wait is for it to reach the shared user before the
		// user is read back from the server.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SolraLixDragonApp.user.getGender() == 2;
			}
		});
		ShowUserInfo[] read = new ShowUserInfo[1];
		// The task runs directly with these arguments; its callback fills read[0] when the
		// server's user arrives.
		new UserInfoTask(0, new UserInfoTask.UserCallBack() {
			@Override
			public void getUser(ShowUserInfo u) {
				read[0] = u;
			}
		}, true).executeA((String) null);
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return read[0] != null;
			}
		});
		assertEquals("晚安&#127769; A&amp;B", read[0].getNickname());
		assertEquals("1995-05-20", day(read[0].getBirthday()));
		// Opening the screen with the server's encoded copy must show the decoded nickname, so the
		// round trip leaves the text unchanged for the user.
		PersonalInformationActivity again = open(PersonalInformationActivity.class, new Intent(SolraLixDragonApp.app, PersonalInformationActivity.class)
				.putExtra("userinfo", read[0]).putExtra("main_app", true));
		assertEquals("晚安\uD83C\uDF19 A&B", text(again, R.id.nick));
	}

	@Test
	public void personalInformationAvatarFromTheAlbumBecomesTheNewHeadImage() throws Exception {
		PersonalInformationActivity a = openProfile("头像星");
		String old = SolraLixDragonApp.user.getHeadimage();
		a.findViewById(R.id.headface).performClick();
		// Item 1 of the avatar dialog opens the album as an ACTION_PICK started for result with
		// request code 200.
		clickItem(dialog(), 1);
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(200, pick.requestCode);
		File png = new File(a.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(png);
		out.write(PNG);
		out.close();
		// receiveResult hands the file uri back as the album's answer to that request, the same
		// route a real picker result takes.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent[] upload = new Intent[1];
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return startedService(FileUploadService.class, upload);
			}
		});
		// The upload service does not run by itself here; it is started by hand with the queued
		// intent.
		Robolectric.buildService(FileUploadService.class, upload[0]).create().startCommand(0, 1);
		// The head image changes only after the upload has finished and the profile has been
		// updated.
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !old.equals(SolraLixDragonApp.user.getHeadimage());
			}
		});
		// Reading exactly PNG.length bytes and then expecting end of stream checks that the URL
		// serves the image byte for byte and nothing more.
		DataInputStream in = new DataInputStream(new URL(SolraLixDragonApp.user.getHeadimage()).openStream());
		byte[] stored = new byte[PNG.length];
		in.readFully(stored);
		assertEquals(-1, in.read());
		assertArrayEquals(PNG, stored);
	}

	@Test
	public void profileEditsOutOfBoundsAreRefusedWithoutARequest() throws Exception {
		PersonalInformationActivity a = openProfile("规则星");
		String birthday = text(a, R.id.birthday);
		// A birthday in January of next year is refused with a hint, and the shown date stays as
		// it was.
		setDate(a, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
		assertEquals(str(R.string.modify_birthday_hint), toast());
		assertEquals(birthday, text(a, R.id.birthday));
		// Blank text counts as empty, and nine characters is over the nickname limit, while eight
		// characters, used at the end, is accepted.
		edit(a, R.id.nick, "   ");
		assertEquals(str(R.string.empty_msg), toast());
		edit(a, R.id.nick, "123456789");
		assertEquals(str(R.string.nickname_index_outof_bounds), toast());
		assertEquals("规则星", text(a, R.id.nick));
		// requests run one after another: once an allowed edit is back, a refused one sent before it would be too
		edit(a, R.id.user_sign, "12345678901234567890");
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "12345678901234567890".equals(SolraLixDragonApp.user.getSign());
			}
		});
		assertEquals("规则星", SolraLixDragonApp.user.getNickname());
		edit(a, R.id.user_sign, "123456789012345678901");
		assertEquals(str(R.string.sign_index_outof_bounds), toast());
		edit(a, R.id.nick, "12345678");
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "12345678".equals(SolraLixDragonApp.user.getNickname());
			}
		});
		// The sign and birthday still hold their last accepted values, so the refused edits never
		// changed the saved user.
		assertEquals("12345678901234567890", SolraLixDragonApp.user.getSign());
		assertEquals(birthday, day(SolraLixDragonApp.user.getBirthday()));
	}

	@Test
	public void reminderSettingsToggleAndTheTimeFrameIsSaved() throws Exception {
		Context app = SolraLixDragonApp.app;
		RemindSettingActivity a = open(RemindSettingActivity.class, null);
		View shake = a.findViewById(R.id.shake);
		// The shake row stays hidden until new-message reminders are switched on.
		assertEquals(View.GONE, shake.getVisibility());
		a.findViewById(R.id.getnews_check).performClick();
		assertEquals(View.VISIBLE, shake.getVisibility());
		a.findViewById(R.id.sound_check).performClick();
		a.findViewById(R.id.shake_check).performClick();
		assertTrue(RemindSPF.getGetnews_check(app) && RemindSPF.getSound_check(app) && RemindSPF.getShake_check(app));
		// Switching reminders off again also clears sound and shake, both in preferences and on
		// the checkbox.
		a.findViewById(R.id.getnews_check).performClick();
		assertEquals(View.GONE, shake.getVisibility());
		assertFalse(RemindSPF.getGetnews_check(app) || RemindSPF.getSound_check(app) || RemindSPF.getShake_check(app));
		assertFalse(((CheckBox) a.findViewById(R.id.sound_check)).isChecked());
		a.findViewById(R.id.type_relative).performClick();
		assertEquals(ClassifiedInfoActivity.class.getName(), next(a));

		a.findViewById(R.id.time_frame).performClick();
		RemindTimeActivity t = open(RemindTimeActivity.class, shadowOf(a).getNextStartedActivity());
		// The time rows start hidden because all-day starts checked; the click unchecks it, as the
		// saved false shows.
		assertEquals(View.GONE, t.findViewById(R.id.start_time).getVisibility());
		t.findViewById(R.id.remind_allday_check).performClick();
		assertEquals(View.VISIBLE, t.findViewById(R.id.start_time).getVisibility());
		setTime(t, R.id.change_start_time_text, 9, 5);
		// Minutes are zero-padded and hours are not: 9 and 5 show as 9:05.
		assertEquals("9:05", toast());
		setTime(t, R.id.change_finish_time_text, 21, 30);
		t.findViewById(R.id.time_save).performClick();
		assertEquals(str(R.string.setting_remind_savesuccess), toast());
		assertFalse(RemindSPF.getRemind_allday_check(app));
		assertEquals("9:05", RemindSPF.getStart_time(app));
		assertEquals("21:30", RemindSPF.getFinish_time(app));
	}

	@Test
	public void timeFrameStartingAfterItsEndIsNotSaved() throws Exception {
		RemindTimeActivity t = open(RemindTimeActivity.class, null);
		t.findViewById(R.id.remind_allday_check).performClick();
		// A start of 22:00 after a finish of 7:30 gets a failure dialog that stays open. The
		// stored frame keeps 8:00 to 23:00 untouched.
		setTime(t, R.id.change_start_time_text, 22, 0);
		setTime(t, R.id.change_finish_time_text, 7, 30);
		t.findViewById(R.id.time_save).performClick();
		assertEquals(str(R.string.setting_remind_savefail), shadowOf(dialog()).getTitle().toString());
		assertTrue(dialog().isShowing());
		assertEquals("8:00", RemindSPF.getStart_time(t));
		assertEquals("23:00", RemindSPF.getFinish_time(t));
	}

	/** Queues a system notice for the user on the backend stand-in and lets one interval pass. */
	private static void noticeLater(String content) {
		// The same number 58 is passed to the queue here and read back as the notification id in
		// fetched.
		TestSolraLixDragonApp.server.queue(SolraLixDragonApp.myuserid, 58, content);
		// Advancing the looper clock by one NewsService.INTERVAL lets the service's next periodic
		// fetch run.
		ShadowLooper.idleMainLooper(NewsService.INTERVAL, TimeUnit.MILLISECONDS);
	}

	/** Waits for the fetches begun so far, checks the notice broadcasts sent, gives the system notice shown. */
	private static String fetched(int broadcasts) throws Exception {
		Wait.registered();
		int sent = 0;
		// Counts every notify broadcast since the start of the test, so the expected number is
		// cumulative across calls.
		for (Intent i : shadowOf(SolraLixDragonApp.app).getBroadcastIntents()) {
			sent += i.getAction().equals("com.solralix.action.notify" + SolraLixDragonApp.app.getPackageName()) ? 1 : 0;
		}
		assertEquals(broadcasts, sent);
		NotificationManager manager = (NotificationManager) SolraLixDragonApp.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The content text of notification 58 is the notice shown last; an unchanged text means no
		// new notice was posted.
		return shadowOf(shadowOf(manager).getNotification(58)).getContentText().toString();
	}

	@Test
	public void newsServiceStartedAtLaunchPostsNoticesEachIntervalUntilStopped() throws Exception {
		Wait.registered();
		// Both reminder switches are on, so fetched notices are posted as notifications.
		RemindSPF.setGetnews_check(SolraLixDragonApp.app, true);
		RemindSPF.setNews_check(SolraLixDragonApp.app, true);
		Intent[] started = new Intent[1];
		// The NewsService start queued at launch is taken and run by hand; its first fetch posts
		// the welcome notice.
		assertTrue(startedService(NewsService.class, started));
		ServiceController<NewsService> service = Robolectric.buildService(NewsService.class, started[0]).create().startCommand(0, 1);
		assertEquals("欢迎来到饭团！", fetched(1));
		noticeLater("见面会明天开始");
		assertEquals("见面会明天开始", fetched(2));

		CheckBox system = (CheckBox) open(ClassifiedInfoActivity.class, null).findViewById(R.id.news_check);
		assertEquals("系统消息", system.getText().toString());
		// With system messages unchecked the next fetch still broadcasts, the third time, but the
		// notification keeps its old text.
		system.performClick();
		noticeLater("不再提醒");
		assertEquals("见面会明天开始", fetched(3));

		// After destroy no further fetch happens, so the broadcast count stays at 3.
		service.destroy();
		noticeLater("停止之后");
		assertEquals("见面会明天开始", fetched(3));
	}

	@Test
	public void webPageLoadsWithTheAccountFollowsFlagLinksAndGoesBack() throws Exception {
		Wait.registered();
		String url = System.getProperty("solralix.server") + "files/buildapp.html";
		Intent page = new Intent(SolraLixDragonApp.app, RecommendActivity.class).putExtra("url", url);
		RecommendActivity a = open(RecommendActivity.class, page);
		WebView web = (WebView) a.findViewById(R.id.applist);
		// The loaded address is the page URL followed by uid, token and appid, in that order.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url + "?uid=" + SolraLixDragonApp.myuserid + "&token=" + SolraLixDragonApp.token + "&appid=133"));
		WebViewClient client = shadowOf(web).getWebViewClient();
		String flag = "http://www.flaghost.example/common/flag.html?ft=";
		// Each row holds a link, the activity it must start and the fragment class expected in the
		// fragmentclass extra, or null for none.
		Object[][] links = {{flag + "23", UserListAcitvity.class, null}, {flag + "25", StubActivity.class, VerifyFragment.class},
				{Constants.URL_HOMEPAGE + "?params=1002", StubActivity.class, HomepageFragment.class}};
		Intent next = null;
		for (Object[] link : links) {
			// true means the WebView itself does not load the link and the client has handled it.
			assertTrue(client.shouldOverrideUrlLoading(web, (String) link[0]));
			next = shadowOf(a).getNextStartedActivity();
			assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
			assertEquals(link[2], next.getSerializableExtra("fragmentclass"));
		}
		// The last link's params value arrives as guid in the bundle of the intent it started.
		assertEquals("1002", next.getBundleExtra("bundle").getString("guid"));
		// an ordinary link is loaded once, by the client, with the language added
		assertTrue(client.shouldOverrideUrlLoading(web, url + "?page=2"));
		assertEquals(url + "?page=2" + (Constants.LANGUAGE == null ? "" : "&lgg=" + Constants.LANGUAGE), shadowOf(web).getLastLoadedUrl());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());

		// With no active network the screen toasts and never loads any URL.
		shadowOf((ConnectivityManager) SolraLixDragonApp.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		RecommendActivity offline = open(RecommendActivity.class, page);
		assertEquals(str(R.string.no_network), toast());
		assertNull(shadowOf((WebView) offline.findViewById(R.id.applist)).getLastLoadedUrl());
	}

	@Test
	public void chooseMenuSignsAGuestInAndFeedModeUsesTheCamera() throws Exception {
		Wait.registered();
		FeedbackActivity a = open(FeedbackActivity.class, null);
		ChoosMenuPopup menu = new ChoosMenuPopup(a, false);
		menu.show();
		// On a guest, publishing closes the popup and shows the sign-in dialog instead of starting
		// a screen; the publish screen starts once registration completes.
		popup(a).findViewById(R.id.publish_news).performClick();
		assertNull(popup(a));
		assertNull(shadowOf(a).peekNextStartedActivity());
		confirmSignIn("发布星");
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		assertEquals(PublishNewsActivity.class.getName(), next(a));
		int[] buttons = {R.id.take_photo, R.id.my_album};
		// The photo and album buttons both start PublishPhotoActivity, told apart by the from
		// extra, 0 or 1.
		for (int from = 0; from < 2; from++) {
			menu.show();
			popup(a).findViewById(buttons[from]).performClick();
			Intent photo = shadowOf(a).getNextStartedActivity();
			assertEquals(PublishPhotoActivity.class.getName(), photo.getComponent().getClassName());
			assertEquals(from, photo.getIntExtra("from", -1));
		}

		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		// MediaProvider is registered under the media authority before feed mode's camera button
		// is used.
		Robolectric.buildContentProvider(MediaProvider.class).create(media);
		// In feed mode the take-photo button starts the camera for a result with request code 100
		// instead of the publish screen.
		ChoosMenuPopup feed = new ChoosMenuPopup(a, true);
		feed.show();
		popup(a).findViewById(R.id.take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(100, camera.requestCode);
		feed.show();
		popup(a).findViewById(R.id.cancel).performClick();
		// Cancel both marks the popup as not shown and removes its window.
		assertFalse(feed.isShow());
		assertNull(popup(a));
	}

	@Test
	public void concernRelationAndSearchGiftOpenWithTheirLayouts() {
		// The concern screen's root layout is vertical; the gift search screen has its input and
		// its result list.
		View concern = ((ViewGroup) open(ConcernRelationActivity.class, null).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) concern).getOrientation());
		SearchGiftActivity gift = open(SearchGiftActivity.class, null);
		assertNotNull(gift.findViewById(R.id.search_fans_input));
		assertNotNull(gift.findViewById(R.id.search_list));
	}
}
