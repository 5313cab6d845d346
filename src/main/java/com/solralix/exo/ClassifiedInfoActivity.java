/*
 * Lets the user turn seven reminder categories on or off, mirroring each CheckBox to a boolean
 * preference in RemindSPF. onCreate inflates the layout and initView loads the saved states into
 * the boxes. Only then does clickView attach one shared listener, so loading writes nothing back.
 * Toggling a single box saves only that preference, while the all-settings box sets every box and
 * every preference to its new value.
 */
package com.solralix.exo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.solralix.exo.utils.RemindSPF;
import com.solralix.local.SkinSp;

public class ClassifiedInfoActivity extends Activity {
	private CheckBox mAll_settings_check;
	private CheckBox mPrivate_letter_check;
	private CheckBox mAttention_check;
	private CheckBox mComment_check;
	private CheckBox mNews_check;
	private CheckBox mGroup_chat_check;
	private CheckBox mSystem_chak;
	private TextView mRemind_news_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, which the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_type);
		initView();
		clickView();
	}

	public void initView() {
		mRemind_news_text = (TextView) findViewById(R.id.remind_news_text);
		mAll_settings_check = (CheckBox) findViewById(R.id.all_settings_check);
		mPrivate_letter_check = (CheckBox) findViewById(R.id.private_letter_check);
		mAttention_check = (CheckBox) findViewById(R.id.attention_check);
		mComment_check = (CheckBox) findViewById(R.id.comment_check);
		mNews_check = (CheckBox) findViewById(R.id.news_check);
		mGroup_chat_check = (CheckBox) findViewById(R.id.group_chat_check);
		mSystem_chak = (CheckBox) findViewById(R.id.system_check);
		// The header is tinted with the skin's stored RGB components.
		mRemind_news_text.setBackgroundColor(Color.rgb(SkinSp.SKIN_RED, SkinSp.SKIN_GREEN, SkinSp.SKIN_BLUE));

		mAll_settings_check.setChecked(RemindSPF.getAll_settings_check(SolraLixDragonApp.app));
		mPrivate_letter_check.setChecked(RemindSPF.getPrivate_letter_check(SolraLixDragonApp.app));
		mAttention_check.setChecked(RemindSPF.getAttention_check(SolraLixDragonApp.app));
		mComment_check.setChecked(RemindSPF.getComment_check(SolraLixDragonApp.app));
		mNews_check.setChecked(RemindSPF.getNews_check(SolraLixDragonApp.app));
		mGroup_chat_check.setChecked(RemindSPF.getGroup_chat_check(SolraLixDragonApp.app));
		mSystem_chak.setChecked(RemindSPF.getSystem_check(SolraLixDragonApp.app));
	}

	/**
	 * Dispatches on the id of the box that changed. CompoundButton fires this only when a box's
	 * state actually changes, not when it is set to the value it already holds.
	 */
	private OnCheckedChangeListener cheChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.all_settings_check:
				// Example: unchecking all-settings calls setCheckAll(false). Each other box that
				// was checked flips and re-enters this listener, saving its own false, and
				// setCheckAll then saves all seven again.
				if (isChecked) {
					setCheckAll(true);
				} else {
					setCheckAll(false);
				}
				break;
			// Changes to individual boxes leave the all-settings box and its preference as they
			// are.
			case R.id.private_letter_check:
				RemindSPF.setPrivate_letter_check(SolraLixDragonApp.app, isChecked);
				break;
			case R.id.attention_check:
				RemindSPF.setAttention_check(SolraLixDragonApp.app, isChecked);
				break;
			case R.id.comment_check:
				RemindSPF.setComment_check(SolraLixDragonApp.app, isChecked);
				break;
			case R.id.news_check:
				RemindSPF.setNews_check(SolraLixDragonApp.app, isChecked);
				break;
			case R.id.group_chat_check:
				RemindSPF.setGroup_chat_check(SolraLixDragonApp.app, isChecked);
				break;
			case R.id.system_check:
				RemindSPF.setSystem_check(SolraLixDragonApp.app, isChecked);
				break;
			}

		}
	};

	public void clickView() {
		mAll_settings_check.setOnCheckedChangeListener(cheChangeListener);
		mPrivate_letter_check.setOnCheckedChangeListener(cheChangeListener);
		mAttention_check.setOnCheckedChangeListener(cheChangeListener);
		mComment_check.setOnCheckedChangeListener(cheChangeListener);
		mNews_check.setOnCheckedChangeListener(cheChangeListener);
		mGroup_chat_check.setOnCheckedChangeListener(cheChangeListener);
		mSystem_chak.setOnCheckedChangeListener(cheChangeListener);
	}

	/**
	 * Setting mAll_settings_check to the value it already holds does not re-fire the listener, so
	 * there is no recursion. The explicit writes after the setChecked calls also cover boxes whose
	 * state did not change and so fired no listener.
	 */
	public void setCheckAll(boolean isChecked) {
		mAll_settings_check.setChecked(isChecked);
		mPrivate_letter_check.setChecked(isChecked);
		mAttention_check.setChecked(isChecked);
		mComment_check.setChecked(isChecked);
		mNews_check.setChecked(isChecked);
		mGroup_chat_check.setChecked(isChecked);
		mSystem_chak.setChecked(isChecked);

		RemindSPF.setAll_settings_check(SolraLixDragonApp.app, isChecked);
		RemindSPF.setPrivate_letter_check(SolraLixDragonApp.app, isChecked);
		RemindSPF.setAttention_check(SolraLixDragonApp.app, isChecked);
		RemindSPF.setComment_check(SolraLixDragonApp.app, isChecked);
		RemindSPF.setNews_check(SolraLixDragonApp.app, isChecked);
		RemindSPF.setGroup_chat_check(SolraLixDragonApp.app, isChecked);
		RemindSPF.setSystem_check(SolraLixDragonApp.app, isChecked);
	}

}
