/*
 * Shows the settings screen. It has an avatar, a login/logout button and rows for personal
 * information, cache clearing, invite sharing, store rating, reminder settings and about. Every
 * branch reads the static SolraLixDragonApp.user, and getHasRegist() == 0 means not registered.
 * Registered users get their head image through Picasso with a rounded transform; otherwise the
 * default circle image is used. The local broadcast "update.main.action" is listened for from
 * onCreate until onDestroy, and each one refreshes the avatar. Logging in sends that broadcast.
 * Logging out runs RegTask with the listener field, whose onReg refreshes the button, reloads the
 * user info and restarts NewsService.
 */
package com.solralix.exo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.http.task.UserInfoTask;
import com.solralix.exo.http.task.UserInfoTask.UserCallBack;
import com.solralix.exo.utils.DialogMag;
import com.solralix.exo.utils.SolralixBitmapDisplayer;
import com.solralix.exo.utils.OfflineUtil;
import com.solralix.exo.utils.WeixinShareUtil;
import com.solralix.service.NewsService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class MainSettingActivity extends Activity {
	private TextView textClear,textAbout,textReputation,textLogout,textMassage,textInvite,personSet;
	private View view;
	private ImageView imageView;
	/**
	 * This receives "update.main.action", which is sent after a login succeeds. It redraws the
	 * avatar from the current user state.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().endsWith("update.main.action")) {
				if (SolraLixDragonApp.user.getHasRegist() != 0) {
					Picasso.with(MainSettingActivity.this).load(SolraLixDragonApp.user.getHeadimage())
					.transform(new Transformation() {
						@Override
						public Bitmap transform(Bitmap source) {
							// The source bitmap is recycled once getRoundedCornerBitmap has
							// produced the bitmap that is returned. Picasso then displays only
							// that returned bitmap.
							Bitmap bitmap = SolralixBitmapDisplayer.getRoundedCornerBitmap(source);
							if (source!=null) {
								source.recycle();
							}
							return bitmap;
						}

						@Override
						public String key() {
							return "";
						}
					}
					).into(imageView);
				}else {
					imageView.setImageResource(R.drawable.default_circle_user_img);
				}
			}
		}
	};
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main_setting);
		// The receiver is registered here and unregistered in onDestroy, so it stays live for the
		// whole life of the activity, including while it is paused.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("update.main.action"));
		init();
	}
	
	private void init(){
		textClear = (TextView) findViewById(R.id.main_setting_clearcache);
		textAbout = (TextView) findViewById(R.id.main_setting_about);
		textReputation = (TextView) findViewById(R.id.main_setting_goodreputation);
		textLogout = (TextView) findViewById(R.id.logout);
		
		personSet = (TextView) findViewById(R.id.main_setting_person);
		textMassage = (TextView) findViewById(R.id.main_setting_massage);
		textInvite = (TextView) findViewById(R.id.main_setting_invite);
		imageView = (ImageView) findViewById(R.id.main_setting_headimage);
		
		view = findViewById(R.id.main_setting_personset);
		view.setOnClickListener(listen);
		textMassage.setOnClickListener(listen);
		textInvite.setOnClickListener(listen);
		textClear.setOnClickListener(listen);
		textAbout.setOnClickListener(listen);
		textReputation.setOnClickListener(listen);
		textLogout.setOnClickListener(listen);
		// Only registered users get a network image here. For an unregistered user the layout's
		// own image remains until onResume sets the default.
		if (SolraLixDragonApp.user.getHasRegist() != 0) {
			Picasso.with(this).load(SolraLixDragonApp.user.getHeadimage())
			.transform(new Transformation() {
				@Override
				public Bitmap transform(Bitmap source) {
					Bitmap bitmap = SolralixBitmapDisplayer.getRoundedCornerBitmap(source);
					if (source!=null) {
						source.recycle();
					}
					return bitmap;
				}

				@Override
				public String key() {
					return "";
				}
			}
			).into(imageView);
		}
	}
	
	private OnClickListener listen = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_setting_personset:
				// An unregistered user is sent through LoginHelper.loginMain first, and its
				// callback opens the same screen. Both paths pass the current user object as
				// "userinfo" and set "main_app" to true.
				if (SolraLixDragonApp.user.getHasRegist() == 0) {
					LoginHelper.loginMain(MainSettingActivity.this, new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MainSettingActivity.this, PersonalInformationActivity.class);
							intent.putExtra("userinfo", SolraLixDragonApp.user);
							intent.putExtra("main_app", true);
							startActivity(intent);
						}
					});
				}else {
					Intent intent = new Intent(MainSettingActivity.this, PersonalInformationActivity.class);
					intent.putExtra("userinfo", SolraLixDragonApp.user);
					intent.putExtra("main_app", true);
					startActivity(intent);
				}
				break;
			case R.id.main_setting_clearcache:
				DialogMag.build2ButtonDialog(MainSettingActivity.this, getString(R.string.prompt), 
						getString(R.string.clearcache), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The cache is cleared on a new background thread after the user
								// confirms. No result or completion is reported back to the
								// screen.
								new Thread(new Runnable() {
									
									@Override
									public void run() {
										OfflineUtil.clearCache();
									}
								}).start();
								
							}
						}).show();
				break;
				
			case R.id.main_setting_invite:
				// The view is registered only long enough to open its menu, so a long press on it
				// later does not show a menu. onCreateContextMenu supplies items 1 and 2.
				registerForContextMenu(v);
				openContextMenu(v);
				unregisterForContextMenu(v);
				break;
				
			case R.id.main_setting_goodreputation:
				showCommentDialog(SolraLixDragonApp.app.getPackageName());
				break;
				
			case R.id.main_setting_massage:
				startActivity(new Intent(MainSettingActivity.this, RemindSettingActivity.class));
				break;
				
			case R.id.main_setting_about:
				Intent it = new Intent(MainSettingActivity.this,AboutActivity.class);
				it.putExtra("isMain", true);
				startActivity(it);
				break;
				
			default:
				break;
			}
		}
	};
	

	/**
	 * This listener is handed to RegTask on logout. onReg first updates the button text. It then
	 * loads user info for myuserid, and once that returns it stops and starts NewsService so the
	 * service runs again under the new user.
	 */
	SolraLixDragonApp.RegTaskListener listener = new SolraLixDragonApp.RegTaskListener() {
		
		@Override
		public void onReg() {
			updateLoginStatus();
			new UserInfoTask(0,
					new UserCallBack() {
						@Override
						public void getUser(ShowUserInfo userInfo) {

							Intent intentnews = new Intent(SolraLixDragonApp.app, NewsService.class);
							SolraLixDragonApp.app.stopService(intentnews);
							SolraLixDragonApp.app.startService(intentnews);
						}
					}, true).executeA(new String[]{SolraLixDragonApp.myuserid});
		}
	};
	/**
	 * The first attempt uses the market scheme. If no activity handles it,
	 * ActivityNotFoundException leads to the Play Store web URL. If that fails too, a toast is
	 * shown.
	 */
	private void showCommentDialog(String packageName){
		try{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}catch (ActivityNotFoundException e) {

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			} catch (Exception e2) {
				Toast.makeText(SolraLixDragonApp.app, "打开应该市场失败", Toast.LENGTH_SHORT).show();
			}


		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(1, 1, 0, R.string.sharetoweixin);
		menu.add(1, 2, 0, R.string.sharetoweixinquan);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item 1 shares the app through WeixinShareUtil with scene value 0. Item 2 sends sharetxt2
		// with "%@" replaced by the app name; for example, "Try %@" with the name "Exo" sends "Try
		// Exo".
		switch (item.getItemId()) {
		case 1:
			WeixinShareUtil.shareAppData(this, SolraLixDragonApp.api, null, null, 0);
					
			break;
		case 2:
			WeixinShareUtil.sendTextData(SolraLixDragonApp.api, getString(R.string.sharetxt2).replace("%@",getString(R.string.app_name)));
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}
	
	@Override
	protected void onResume() {
		// The button and avatar are rebuilt on every resume, so changes made on other screens,
		// such as logging in, appear when the user returns here.
		updateLoginStatus();
		if (SolraLixDragonApp.user.getHasRegist() != 0) {
			Picasso.with(MainSettingActivity.this).load(SolraLixDragonApp.user.getHeadimage())
			.transform(new Transformation() {
				@Override
				public Bitmap transform(Bitmap source) {
					Bitmap bitmap = SolralixBitmapDisplayer.getRoundedCornerBitmap(source);
					if (source!=null) {
						source.recycle();
					}
					return bitmap;
				}
				@Override
				public String key() {
					return "";
				}
			}
			).into(imageView);
		}else {
			imageView.setImageResource(R.drawable.default_circle_user_img);
		}
		super.onResume();
	}
	
	/**
	 * The button text follows getHasRegist(). The click listener is attached only when fortest is
	 * false. Each call replaces the earlier listener, and this method runs from onResume and from
	 * onReg.
	 */
	private void updateLoginStatus(){
		final TextView login_logout = (TextView) findViewById(R.id.logout);
		if (SolraLixDragonApp.user.getHasRegist() != 0) {
			login_logout.setText(R.string.logout);
			if (!SolraLixDragonApp.user.getRights().contains(0) && !SolraLixDragonApp.user.getRights().contains(102)
					|| !SolraLixDragonApp.user.getRights().contains(102)
					|| !SolraLixDragonApp.user.getRights().contains(310)){
			}
		}
		else{
			login_logout.setText(R.string.login);
		}
		if (!SolraLixDragonApp.fortest) {
			login_logout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Registration is read again at click time rather than taken from when the
					// listener was set. After a successful login, the callback broadcasts
					// "update.main.action", and this activity's receiver then redraws the avatar.
					if (SolraLixDragonApp.user.getHasRegist() == 0) {
						LoginHelper.loginMain(MainSettingActivity.this, new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent("update.main.action");
								LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent);
							}
						});
					}else {
						AlertDialog.Builder builder = new AlertDialog.Builder(MainSettingActivity.this);
						builder.setTitle(R.string.AlertDialog_titel);
						builder.setMessage(R.string.AlertDialog_message);
						builder.setPositiveButton(R.string.AlertDialog_PositiveButton, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// logoutAction runs first, then RegTask is started with imsi and a
								// null second argument. The button shows "login" straight away,
								// before the task finishes. onReg later recomputes the text from
								// the user state.
								SolraLixDragonApp.logoutAction();
								new SolraLixDragonApp.RegTask(listener).execute(new String[]{SolraLixDragonApp.imsi,null});
								login_logout.setText(R.string.login);
							}
						});
						builder.setNegativeButton(R.string.AlertDialog_NegativeButton, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
			});
		}
	}
}
