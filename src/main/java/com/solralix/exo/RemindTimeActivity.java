/*
 * Lets the user set the time window for reminders: either all day, or a start and end time of day
 * stored as text in RemindSPF. initView loads the stored times and the all-day flag and shows or
 * hides the start and end rows to match. Tapping a time opens a 24-hour picker that writes the
 * chosen time only into that text view. Nothing is stored until Save, which either keeps the
 * all-day flag or checks that start is not after end before storing both times. The all-day switch
 * toggles the rows at once and stores false immediately when turned off.
 */
package com.solralix.exo;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.solralix.exo.Analytics.AnalyticBaseActivity;
import com.solralix.exo.utils.RemindSPF;
import com.solralix.local.SkinSp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RemindTimeActivity extends AnalyticBaseActivity {

	private TextView mRemind_timeframe;
	private  CheckBox mRemind_allday_check;

	private TextView mRemind_allday_explain;
	private TextView mChange_start_time_text;
	private TextView mChange_finish_time_text;

	private TextView mSavetime;
	private RelativeLayout mStart_time;
	private RelativeLayout mFinish_time;
	private RelativeLayout mRemind_all_day;
	private RelativeLayout mSavetime_rel;

	/**
	 * Captured once in initView, so each picker opens at the time the screen was created, not the
	 * current time or the time already shown.
	 */
	private Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.time_frame);

		initView();

		clickView();

	}

	public void initView(){

		mRemind_timeframe = (TextView) findViewById(R.id.remind_timeframe);
		mRemind_allday_check =(CheckBox) findViewById(R.id.remind_allday_check); 
		mRemind_allday_explain = (TextView) findViewById(R.id.remind_allday_explain);
		mStart_time = (RelativeLayout) findViewById(R.id.start_time);
		mFinish_time = (RelativeLayout) findViewById(R.id.finish_time);
		mChange_start_time_text = (TextView) findViewById(R.id.change_start_time_text);
		mChange_finish_time_text = (TextView) findViewById(R.id.change_finish_time_text);
		mSavetime= (TextView) findViewById(R.id.time_save);
		mRemind_all_day = (RelativeLayout) findViewById(R.id.remind_all_day);
		mSavetime_rel = (RelativeLayout) findViewById(R.id.savetime);
		calendar = Calendar.getInstance();
		// Both the header and the save button take the current skin's color.
		mRemind_timeframe.setBackgroundColor(Color.rgb(SkinSp.SKIN_RED, SkinSp.SKIN_GREEN, SkinSp.SKIN_BLUE));
		mSavetime.setBackgroundColor(Color.rgb(SkinSp.SKIN_RED, SkinSp.SKIN_GREEN, SkinSp.SKIN_BLUE));
		mChange_start_time_text.setText(RemindSPF.getStart_time(SolraLixDragonApp.app));
		mChange_finish_time_text.setText(RemindSPF.getFinish_time(SolraLixDragonApp.app));

		boolean allday_check=RemindSPF.getRemind_allday_check(this);
		mRemind_allday_check.setChecked(allday_check);
		// All-day hides the start and end rows and shows the explanation. Otherwise the
		// explanation is INVISIBLE and keeps its space, while the change listener hides it with
		// GONE.
		if(allday_check){
			mRemind_allday_explain.setVisibility(View.VISIBLE);
			mRemind_all_day.setBackgroundResource(R.drawable.shape_setting);
			mStart_time.setVisibility(View.GONE);
			mFinish_time.setVisibility(View.GONE);

		}
		else {
			mRemind_all_day.setBackgroundResource(R.drawable.setting_top);
			mStart_time.setVisibility(View.VISIBLE);
			mFinish_time.setVisibility(View.VISIBLE);
			mRemind_allday_explain.setVisibility(View.INVISIBLE);

		}

	}


	public void clickView(){

		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.change_start_time_text:
					changeTime(mChange_start_time_text);
					break;
				case R.id.change_finish_time_text:
					changeTime(mChange_finish_time_text);
					break;
				case R.id.time_save:
					// With all-day checked only the flag is stored; the start and end times stored
					// earlier are left as they were.
					if(mRemind_allday_check.isChecked()){
						RemindSPF.setRemind_allday_check(SolraLixDragonApp.app, true);
						Toast.makeText(SolraLixDragonApp.app, R.string.setting_remind_savesuccess, Toast.LENGTH_SHORT).show();

					}
					else{
						// Both texts are parsed as hours and minutes of the same day and compared;
						// equal times pass because after is strict. Example: start 22:00 and
						// finish 06:00 make start after end, so the alert is shown and nothing is
						// saved, meaning a window cannot cross midnight.
						DateFormat sdf = new SimpleDateFormat("HH:mm");
						Date startDate = new Date();
						Date endDate=new Date();

						try {
							startDate = sdf.parse(mChange_start_time_text.getText().toString());
							endDate = sdf.parse(mChange_finish_time_text.getText().toString());
							if(startDate.after(endDate)){
								showAlert();

							}
							else {
								RemindSPF.setRemind_allday_check(SolraLixDragonApp.app, false);
								RemindSPF.setStart_time(SolraLixDragonApp.app, mChange_start_time_text.getText().toString());
								RemindSPF.setFinish_time(SolraLixDragonApp.app, mChange_finish_time_text.getText().toString());
								Toast.makeText(SolraLixDragonApp.app, R.string.setting_remind_savesuccess, Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							// A text that does not parse lands here: the error is printed and
							// nothing is saved, with no message to the user.
							e.printStackTrace();
						}

					}
					break;

				default:
					break;
				}

			}
		};

		mChange_start_time_text.setOnClickListener(clickListener);

		mChange_finish_time_text.setOnClickListener(clickListener);

		mSavetime.setOnClickListener(clickListener);//保存信息

		// Checking all-day only changes the view, and the flag is stored as true only when Save is
		// pressed; unchecking stores false at once.
		mRemind_allday_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mRemind_allday_explain.setVisibility(View.VISIBLE);
					mRemind_all_day.setBackgroundResource(R.drawable.shape_setting);
					mStart_time.setVisibility(View.GONE);
					mFinish_time.setVisibility(View.GONE);
				}
				else {
					mRemind_allday_explain.setVisibility(View.GONE);
					mStart_time.setVisibility(View.VISIBLE);
					mFinish_time.setVisibility(View.VISIBLE);
					mRemind_all_day.setBackgroundResource(R.drawable.setting_top);
					RemindSPF.setRemind_allday_check(SolraLixDragonApp.app, isChecked);
				}

			}
		});

	}


	//时间修改
	public void changeTime(final TextView time_text){


		// The picker is in 24-hour mode, starts from calendar, and writes its result only into
		// time_text. Minutes below 10 are padded with a zero but hours are not, so 9:05 shows as
		// "9:05" and 14:30 as "14:30".
		TimePickerDialog timeDialog = new TimePickerDialog(this,new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				if(minute < 10){
					time_text.setText(hourOfDay + ":"+ "0" + minute);

					Toast.makeText(SolraLixDragonApp.app, time_text.getText().toString(), Toast.LENGTH_SHORT).show();
				} else {
					time_text.setText(hourOfDay + ":"+  minute);
				}

			}
		},calendar.get(Calendar.HOUR_OF_DAY),
		calendar.get(Calendar.MINUTE), true);
		// Replaces the positive button's label and forwards its click to the dialog's own onClick,
		// so the chosen time still reaches onTimeSet.
		timeDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				((TimePickerDialog) dialog).onClick(dialog, which);
			}
		});
		timeDialog.setTitle(R.string.setting_remind_settingtime);
		timeDialog.show();


	}

	/**
	 * Explains a rejected save; the positive button has no listener, so pressing it only closes
	 * the dialog.
	 */
	public void showAlert(){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.setting_remind_savefail);
		builder.setMessage(R.string.setting_remind_savetishi);
		builder.setPositiveButton(R.string.setting_remind_knows, null);

		builder.show();
	}
}
