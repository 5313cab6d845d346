/*
 * Shows the notification reminder settings: a master switch for receiving notices, plus sound and
 * vibration switches, each backed by RemindSPF preferences. It also links to the time-frame and
 * notice-type screens. initView loads the stored values into the checkboxes and hides the sound
 * and vibration rows when the master switch is off; clickView then attaches the listeners. One
 * listener serves all three checkboxes by view id and writes each change straight to preferences.
 * A local broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.solralix.exo;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solralix.exo.Analytics.AnalyticBaseActivity;
import com.solralix.exo.entity.ArrayList;
import com.solralix.exo.entity.Notice;
import com.solralix.exo.utils.RemindSPF;
import com.solralix.local.SkinSp;

public class RemindSettingActivity extends AnalyticBaseActivity {

	private TextView mRemind_news_text;
	private CheckBox mGetnews_check;
	private CheckBox mCound_check;
	private CheckBox mShake_check;
	private RelativeLayout mCound;
	private RelativeLayout mShake;
	private RelativeLayout mTime_frame;
	private RelativeLayout mType;
	private RelativeLayout mGetNews;
	private NotifyBroadcastReceiver receiver;
	private ArrayList<Notice> notices = new ArrayList<Notice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.remind_setting);

		receiver = new NotifyBroadcastReceiver();

		// initView must run before clickView: the stored states are applied with setChecked while
		// no listener is attached yet, so loading them does not write back to preferences.
		initView();
		clickView();
		// Registered with the application's LocalBroadcastManager for the
		// "com.solralix.action.notify" action. The matching unregister in onDestroy keeps the
		// receiver from outliving the screen.
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).registerReceiver(receiver, new IntentFilter("com.solralix.action.notify"));

	}

	public void initView(){

		boolean mGetnews_check_isCheck = RemindSPF.getGetnews_check(this);

		mRemind_news_text = (TextView) findViewById(R.id.remind_news_text);
		mGetnews_check = (CheckBox) findViewById(R.id.getnews_check);
		mGetnews_check.setChecked(mGetnews_check_isCheck);
		mCound_check = (CheckBox) findViewById(R.id.sound_check);
		mCound_check.setChecked(RemindSPF.getSound_check(this));
		mShake_check = (CheckBox) findViewById(R.id.shake_check);
		mShake_check.setChecked(RemindSPF.getShake_check(this));
		mCound = (RelativeLayout) findViewById(R.id.sound);
		mShake = (RelativeLayout) findViewById(R.id.shake);
		mTime_frame = (RelativeLayout) findViewById(R.id.time_frame);
		mType = (RelativeLayout) findViewById(R.id.type_relative);
		mGetNews = (RelativeLayout) findViewById(R.id.GetNews);
		// Tints the header with the current skin's red, green and blue components.
		mRemind_news_text.setBackgroundColor(Color.rgb(SkinSp.SKIN_RED,
				SkinSp.SKIN_GREEN, SkinSp.SKIN_BLUE));
		//初始没有选中，其他选项隐藏
		if(!RemindSPF.getGetnews_check(this)){
			// The master row takes the standalone background when no rows are shown below it; the
			// change listener switches it to setting_top when they are shown.
			mGetNews.setBackgroundResource( R.drawable.shape_setting);
			mCound.setVisibility(View.GONE);
			mShake.setVisibility(View.GONE);
		}

	}

	public void clickView(){
		mGetnews_check.setOnCheckedChangeListener(cheChangeListener);
		mCound_check.setOnCheckedChangeListener(cheChangeListener);
		mShake_check.setOnCheckedChangeListener(cheChangeListener);
		mTime_frame.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RemindSettingActivity.this,RemindTimeActivity.class);
				startActivity(intent);
			}
		});

		mType.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RemindSettingActivity.this,ClassifiedInfoActivity.class);
				startActivity(intent);
			}
		});

	}

	private CompoundButton.OnCheckedChangeListener cheChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Dispatches on the checkbox id, so all three boxes share this one listener.
			switch (buttonView.getId()) {
			//开启接收消息提醒
			case R.id.getnews_check:
				// Turning the master switch on only shows the rows; sound and vibration keep
				// whatever values are stored.
				if(isChecked){
					RemindSPF.setGetnews_check(SolraLixDragonApp.app, isChecked);
					mGetNews.setBackgroundResource(R.drawable.setting_top);
					mCound.setVisibility(View.VISIBLE);
					mShake.setVisibility(View.VISIBLE);
				}else{
					// Turning the master switch off also stores sound and vibration as off. The
					// setChecked calls below then sync the boxes, which re-enters this listener
					// for any box that was checked and stores false again.
					RemindSPF.setGetnews_check(SolraLixDragonApp.app, isChecked);
					RemindSPF.setSound_check(SolraLixDragonApp.app, false);
					RemindSPF.setShake_check(SolraLixDragonApp.app, false);
					mCound.setVisibility(View.GONE);
					mShake.setVisibility(View.GONE);
					mGetNews.setBackgroundResource(R.drawable.shape_setting);
					mCound_check.setChecked(RemindSPF.getSound_check(SolraLixDragonApp.app));
					mShake_check.setChecked(RemindSPF.getShake_check(SolraLixDragonApp.app));
				}
				break;
				
			//声音开关设置
			case R.id.sound_check:
				RemindSPF.setSound_check(SolraLixDragonApp.app, isChecked);
				break;
				//振动开关设置
			case R.id.shake_check:
				RemindSPF.setShake_check(SolraLixDragonApp.app, isChecked);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).unregisterReceiver(receiver);
	}
}
