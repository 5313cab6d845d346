/*
 * Shows a user profile passed as a ShowUserInfo in the launch intent: id, nickname, signature, VIP
 * badge, gender, birthday with derived age and constellation, city and avatar. When that user is
 * the logged-in user, nickname and signature are edited through a text dialog, gender through a
 * single-choice dialog, birthday through a date picker, and the avatar through camera or album.
 * Each edit is sent with UserInfoTask, and a successful callback sets modify. For the avatar, the
 * picked file goes to FileUploadService on a background thread while a waiting dialog shows;
 * uploadReceiver then sends the uploaded file's mid and refreshes the image. If modify is set,
 * onDestroy sends a local broadcast asking for user info to be reloaded.
 */
package com.solralix.exo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solralix.exo.Analytics.AnalyticBaseActivity;
import com.solralix.exo.emoji.ParseMsgUtil;
import com.solralix.exo.entity.ShowUserInfo;
import com.solralix.exo.entity.XFile;
import com.solralix.exo.http.task.UserInfoTask;
import com.solralix.exo.utils.CameraUtil;
import com.solralix.exo.utils.DialogMag;
import com.solralix.exo.utils.SolralixBitmapDisplayer;
import com.solralix.exo.utils.MediaUtils;
import com.solralix.exo.utils.TimeUtil;
import com.solralix.exo.utils.WidgetUtils;
import com.solralix.service.FileUploadService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PersonalInformationActivity extends AnalyticBaseActivity {
	
	
	private TextView id ;
	private EditText nick ;
	private ImageView vipIcon ;
	private TextView city ;
	private EditText sign;
	private TextView age;
	private TextView birthday;
	private TextView constellation;
	private TextView userGender;
	private ImageView headface;
	/**
	 * The default is replaced in onCreate with the user's level-1 location.
	 */
	private String cityStr="Unkown";
	/**
	 * The birthday in epoch milliseconds. constellation() reads it, and the birthday picker is
	 * prefilled from it.
	 */
	private long tmpBirthday;
	private ShowUserInfo userInfo;
	private ImageView signFlag;
	private ImageView birthFlag;
	private ImageView genderFlag;
	/**
	 * Index 0 is male (gender code 1) and index 1 is female (code 2). The strings are resolved
	 * once, from application resources, when the class loads.
	 */
	private static final String[] gender={SolraLixDragonApp.app.getString(R.string.male),SolraLixDragonApp.app.getString(R.string.female)};
	/**
	 * Set by any successful UserInfoTask callback and read only in onDestroy to decide on the
	 * reload broadcast.
	 */
	boolean modify=false;
	private int genderSelect=0;
	/**
	 * The image view passed to showChooser. uploadReceiver uses its tag as the request field and
	 * shows local thumbnails in it.
	 */
	private ImageView view;
	/**
	 * Set to 300 when a camera or album item is chosen, then copied into each new XFile.
	 */
	private int type;
	/**
	 * The most recently picked file. uploadReceiver reads its full path after the upload
	 * completes.
	 */
	private XFile xFile;
	CameraUtil cameraUtil;
	private Dialog waiting;
	/**
	 * Passed unchanged to every UserInfoTask this screen starts.
	 */
	private boolean mainApp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The framework requires window features to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_setting_basic);
		// Registered for the whole lifetime of the activity and paired with the unregister in
		// onDestroy.
		registerReceiver(uploadReceiver, new IntentFilter("com.solralix.xingji.alluploaded"));
		mainApp=getIntent().getBooleanExtra("main_app", false);
		// The launch intent must carry a ShowUserInfo under "userinfo", because the next line
		// dereferences it.
		userInfo=(ShowUserInfo) getIntent().getSerializableExtra("userinfo");
		cityStr=userInfo.getLevel1();
		initView();
		
	}
	
	private void initView(){
		id=(TextView) findViewById(R.id.id);
		nick=(EditText) findViewById(R.id.nick);
		vipIcon=(ImageView) findViewById(R.id.vip_icon);
		city=(TextView) findViewById(R.id.city);
		sign=(EditText) findViewById(R.id.user_sign);
		age=(TextView)findViewById(R.id.age);
		birthday=(TextView) findViewById(R.id.birthday);
		constellation=(TextView)findViewById(R.id.constellation);
		userGender=(TextView) findViewById(R.id.user_gender);
		signFlag=(ImageView) findViewById(R.id.user_sign_detailflag);
		birthFlag=(ImageView) findViewById(R.id.user_gender_detailflag);
		genderFlag=(ImageView)findViewById(R.id.user_birthday_detailflag);
		cameraUtil=new CameraUtil();
		headface=(ImageView) findViewById(R.id.headface);
		
		// The edit-hint icons are shown only when viewing one's own profile.
		if(userInfo.getId().equals(SolraLixDragonApp.user.getId())){
			signFlag.setVisibility(View.VISIBLE);
			birthFlag.setVisibility(View.VISIBLE);
			genderFlag.setVisibility(View.VISIBLE);
		}else{
			signFlag.setVisibility(View.GONE);
			birthFlag.setVisibility(View.GONE);
			genderFlag.setVisibility(View.GONE);
		}
		
		fillHeaderViews(userInfo);
	}
	
	/**
	 * Derives age from full years and subtracts one if this year's birthday has not yet passed.
	 * For example, a birth year 24 years back with birthday MMdd "0915" and today "0310" gives 24,
	 * then 23.
	 */
	private void constellation(){
		birthday.setText(TimeUtil.getTime(new Date(tmpBirthday),"yyyy-MM-dd"));
		int year=Integer.parseInt(TimeUtil.getYear(tmpBirthday));
		int currYear=Integer.parseInt(TimeUtil.getYear(System.currentTimeMillis()));
		int years=currYear-year;
		// Zero-padded MMdd strings sort in calendar order, so a string comparison is enough here.
		if(TimeUtil.getTime(new Date(),"MMdd").compareTo(TimeUtil.getTime(new Date(tmpBirthday),"MMdd"))<0){
			years--;
		}
		age.setText(String.valueOf(years));
		constellation.setText(TimeUtil.getConstellation(tmpBirthday));
	}
	
	private void fillHeaderViews(final ShowUserInfo userInfo) {
		// With no user info, the fields are cleared, the default avatar is shown and a no-network
		// toast appears.
		if(userInfo==null){
			nick.setText("");
			sign.setText("");
			headface.setImageResource(R.drawable.default_circle_user_img);
			Toast.makeText(SolraLixDragonApp.app, SolraLixDragonApp.app.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
		}else if(userInfo!=null){
			id.setText("ID:"+userInfo.getId());
			// Only a VIP value of exactly 1 shows the badge.
			if (userInfo.getVip()==1) {
				vipIcon.setVisibility(View.VISIBLE);
			}else {
				vipIcon.setVisibility(View.GONE);
			}
			nick.setText(userInfo.getNickname());
			// The emoji-aware setter runs after setText and replaces the plain nickname with the
			// rendered text.
			WidgetUtils.setEmojiText(nick,userInfo.getNickname());
			WidgetUtils.setEmojiText(sign,userInfo.getSign());
			// index into gender[], matching the item checked in the gender dialog
			genderSelect=userInfo.getGender()==1? 0:1;
			// Code 2 is female, 1 is male, and any other value is shown as unknown, while the
			// dialog preselects female for anything but 1.
			if (userInfo.getGender()==2) {
				userGender.setText(R.string.female);
			}else if (userInfo.getGender()==1) {
				userGender.setText(R.string.male);
			}else {
				userGender.setText(R.string.unkown);
			}
			tmpBirthday=userInfo.getBirthday();
			constellation();
			city.setText(cityStr);
		}
		
		// Edit listeners are attached only when the profile's id equals the logged-in user's id,
		// so other users' profiles stay read-only.
		if((SolraLixDragonApp.user.getId()).equals(userInfo.getId())){
			sign.setOnClickListener(new UserViewClickListener(SolraLixDragonApp.app.getString(R.string.input_new_sign), "sign",1));
			nick.setOnClickListener(new UserViewClickListener(SolraLixDragonApp.app.getString(R.string.input_new_username), "nick",0));
			headface.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					showChooser(headface);
					
				}
			});
			
			birthday.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					showBirthdayPicker(tmpBirthday);
					
				}
			});
			
			userGender.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					// The selection is reset from userInfo each time the dialog opens, so a choice
					// left in a cancelled dialog does not carry over.
					genderSelect=userInfo.getGender()==1? 0:1;
					new AlertDialog.Builder(PersonalInformationActivity.this).setTitle(SolraLixDragonApp.app.getString(R.string.gender)).
							setSingleChoiceItems(gender, genderSelect, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Tapping an item only moves the local selection; nothing is
									// sent until OK is pressed.
									genderSelect=which;
								}
							}).setPositiveButton(SolraLixDragonApp.app.getString(R.string.ok), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// userInfo and the label are updated locally before the server
							// answers.
							if(genderSelect==0){
								userInfo.setGender(1);
							}else{
								userInfo.setGender(2);
							}
							userGender.setText(gender[genderSelect]);
							// Sends field "gender" with value genderSelect+1, so index 0 becomes 1
							// and index 1 becomes 2, with "0" as the last argument. Success only
							// sets modify.
							new UserInfoTask(1, new UserInfoTask.UserCallBack() {
								
								@Override
								public void getUser(ShowUserInfo showUserInfo) {
									modify=true;
								}
							},mainApp).executeA("gender",String.valueOf(genderSelect+1),String.valueOf(0));
							
						}
					}).setNegativeButton(SolraLixDragonApp.app.getString(R.string.cancel), null).create().show();
				}
			});
		}
		
		
		// The remote avatar is loaded only if the logged-in user has registered; otherwise the
		// default image stays.
		if(SolraLixDragonApp.user.getHasRegist()!=0){
			Picasso.with(SolraLixDragonApp.app)
				 .load(userInfo.getHeadimage())
				 .placeholder(R.drawable.default_circle_user_img)
				 .transform(new Transformation() {

						@Override
						public Bitmap transform(Bitmap source) {
							// Under Picasso's transform contract, the source must be recycled when
							// a different bitmap is returned and left alone when the same one is
							// returned.
							Bitmap bmp=SolralixBitmapDisplayer.getRoundedCornerBitmap(source);
							if(bmp!=source){
								source.recycle();
							}
							return bmp;
						}

						@Override
						public String key() {
							
							return "";
						}
					}
				 ).into(headface);
		}else{
			headface.setImageResource(R.drawable.default_circle_user_img);
		}
		
	}
	
	 /**
	  * The menu is registered, opened and unregistered at once, so it appears only through this
	  * call and never on a long press. The view is kept for uploadReceiver.
	  */
	 public void showChooser(ImageView view){
			this.view=view;
			registerForContextMenu(view);
			openContextMenu(this.view);
			unregisterForContextMenu(view);
		}
		
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
			// Item ids 1 and 2 are the ones handled in onContextItemSelected.
			menu.add(0, 1, 0, R.string.take_photo);
			menu.add(0, 2, 0, R.string.my_album);
		}
		
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case 1:
				// 300 is passed to CameraUtil and also stored in type for the XFile built when the
				// result returns.
				cameraUtil.startShoot(this,300);
				type=300;
				break;
			case 2:
				cameraUtil.albumPic(this,300);
				type=300;
				break;


			default:
				break;
			}
			return super.onContextItemSelected(item);
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Pairs with the registration in onCreate.
			unregisterReceiver(uploadReceiver);
			// The reload broadcast is sent at most once, when leaving the screen, and always with
			// main_app set to true, whatever mainApp holds.
			if(modify){
				Intent updateIntent=new Intent("com.solralix.update.userinfo.action");
		  		  updateIntent.putExtra("main_app", true);
		  		  LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(updateIntent);
			}
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Request 100 is the camera path. The photo is located through CameraUtil rather than
			// the result intent, which is not read here.
			if(requestCode== 100){
				if (resultCode == RESULT_OK) {
					xFile=new XFile();
					xFile.setType(type);
					cameraUtil.takePhotoOK(this);
					cameraUtil.getLatestFile(this,xFile);
					Log.d("capture","shoot one");
					// Only startService runs on the worker thread. The waiting dialog shown next
					// is dismissed in uploadReceiver once the upload broadcast arrives.
					new Thread(new Runnable() {
						@Override
						public void run() {
							com.solralix.exo.entity.ArrayList<XFile> fs=new com.solralix.exo.entity.ArrayList<XFile>();
							fs.add(xFile);
							Intent it=new Intent(PersonalInformationActivity.this, FileUploadService.class);
							it.putExtra("files", fs);
							PersonalInformationActivity.this.startService(it);
						}
					}).start();
					waiting=DialogMag.buildDialog2(this, getString(R.string.prompt), getString(R.string.waiting));
					waiting.show();
				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, getString(R.string.photo_cancel),
							Toast.LENGTH_LONG).show();
					if(xFile==null){
						Log.d("capture", "xfile null");
					}
				} else {
					Toast.makeText(SolraLixDragonApp.app,
							getString(R.string.photo_error), Toast.LENGTH_LONG)
							.show();
				}
			}else if(requestCode==200){
				// Request 200 is the album path; the picked image's URI comes from the result
				// intent.
				if (resultCode == RESULT_OK) {
					xFile=new XFile();
					xFile.setType(type);
					cameraUtil.getAlbumFile(this, data.getData(), xFile);
					new Thread(new Runnable() {
						@Override
						public void run() {
							com.solralix.exo.entity.ArrayList<XFile> fs=new com.solralix.exo.entity.ArrayList<XFile>();
							fs.add(xFile);
							Intent it=new Intent(PersonalInformationActivity.this, FileUploadService.class);
							it.putExtra("files", fs);
							PersonalInformationActivity.this.startService(it);
						}
					}).start();
					waiting=DialogMag.buildDialog2(this, getString(R.string.prompt), getString(R.string.waiting));
					waiting.show();
				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(SolraLixDragonApp.app,
							getString(R.string.album_cancel), Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(SolraLixDragonApp.app,
							getString(R.string.album_error), Toast.LENGTH_LONG).show();
				}
			}
		}
		
		 /**
		  * Handles the upload-complete broadcast by sending the first uploaded file's mid. The
		  * request field is the chooser view's tag, with "-1" as the last argument. It relies on
		  * view and xFile set by the earlier pick. On success it dismisses the waiting dialog,
		  * sets modify and stores the new head image in the global user.
		  */
		 private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
				@SuppressWarnings("unchecked")
				@Override
				public void onReceive(Context context, Intent intent) {
					ArrayList<XFile> fs=(ArrayList<XFile>) intent.getSerializableExtra("files");
					if(fs!=null&&fs.size()>0){
						// Only the first file's mid is sent; any other files in the list are
						// ignored.
						String mids=fs.get(0).getMid();
						new UserInfoTask(1, new UserInfoTask.UserCallBack() {
							
							@Override
							public void getUser(ShowUserInfo showUserInfo) {
								if(waiting!=null&&waiting.isShowing()){
									waiting.dismiss();
								}
								modify=true;
								SolraLixDragonApp.user.setHeadimage(showUserInfo.getHeadimage());
								String imgurl=xFile.getFullPath();
								// A path starting with "http" reloads the server image into
								// headface. Otherwise a thumbnail is built from the local file and
								// shown in the chooser view.
								if(imgurl.startsWith("http")){
									Picasso.with(SolraLixDragonApp.app)
									 .load(SolraLixDragonApp.user.getHeadimage())
									 .placeholder(R.drawable.default_circle_user_img)
									 .transform(new Transformation() {

											@Override
											public Bitmap transform(Bitmap source) {
												Bitmap bmp=SolralixBitmapDisplayer.getRoundedCornerBitmap(source);
												if(bmp!=source){
													source.recycle();
												}
												return bmp;
											}

											@Override
											public String key() {
												
												return "";
											}
										}
									 ).into(headface);
								}else{
									Bitmap bitmap = MediaUtils.generateLocalImgThumbnail(imgurl);
									view.setImageBitmap(SolralixBitmapDisplayer.getRoundedCornerBitmap(bitmap));
								}
							}
						},mainApp).executeA((String)view.getTag(), mids,"-1");
					}
				}
		};
		
		/**
		 * Opens a text-entry dialog for one profile field. lblMsg is the prompt, requestParam the
		 * field name sent to the server, and modifytype is 0 for nickname and 1 for signature.
		 */
		class UserViewClickListener implements android.view.View.OnClickListener {
			String lblMsg;
			String requestParam;
			int modifytype;
			
			UserViewClickListener(String lblMsg, String requestParam,int modifytype) {
				this.lblMsg = lblMsg;
				this.requestParam = requestParam;
				this.modifytype=modifytype;
			}

			@Override
			public void onClick(View arg0) {
				
				View textEntryView = LayoutInflater.from(SolraLixDragonApp.app).inflate(R.layout.modify_user_info, null);
				final TextView nickView = (TextView) textEntryView.findViewById(R.id.userinfo_view);
				final EditText editNickView = (EditText) textEntryView
						.findViewById(R.id.userinfo_edit);
				editNickView.setTextColor(Color.BLACK);
				nickView.setText(lblMsg);

				new AlertDialog.Builder(PersonalInformationActivity.this)
						.setTitle(R.string.modify_userinfo)
						.setView(textEntryView)
						.setPositiveButton(R.string.ok,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int whichButton) {
										
										// Blank or whitespace-only input is rejected with a toast,
										// and the dialog closes without a request.
										if (editNickView.getText().toString()
												.trim().equals("")) {
											Toast.makeText(SolraLixDragonApp.app,
													R.string.empty_msg,
													Toast.LENGTH_SHORT).show();
											return;
										} else if (editNickView.getText()
												.toString().trim().equals("")) {
											Toast.makeText(SolraLixDragonApp.app,
													R.string.empty_msg,
													Toast.LENGTH_SHORT).show();
											return;
										}else if(modifytype==0&&editNickView.getText().toString().trim().length()>8){
											Toast.makeText(SolraLixDragonApp.app,R.string.nickname_index_outof_bounds,Toast.LENGTH_SHORT).show();
											return;
										}else if(modifytype!=0&&editNickView.getText().toString().trim().length()>20){
											Toast.makeText(SolraLixDragonApp.app,R.string.sign_index_outof_bounds,Toast.LENGTH_SHORT).show();
											return;
										}
										// The view shows the untrimmed text, while the request
										// below sends the trimmed, converted text.
										if (modifytype == 0) {
											nick.setText(editNickView.getText()
													.toString());
										} else if (modifytype == 1) {
											sign.setText(editNickView
													.getText().toString());
										}

										// The text is converted with ParseMsgUtil before sending,
										// and modifytype goes as the last argument. Success only
										// sets modify.
										new UserInfoTask(1, new UserInfoTask.UserCallBack() {
											
											@Override
											public void getUser(ShowUserInfo showUserInfo) {
												modify=true;
											}
										},mainApp).executeA(requestParam,ParseMsgUtil.convertToMsg(editNickView
												.getText().toString().trim(),SolraLixDragonApp.app),String.valueOf(modifytype));
										
									}
								}).setNegativeButton(R.string.cancel, null)
						.create().show();
			}
		}
		
		/**
		 * Prefills the picker from the given epoch milliseconds. A chosen date is sent to the
		 * server and also applied locally.
		 */
		private void showBirthdayPicker(long date){
			DatePickerDialog.OnDateSetListener onDateSetListener=new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					int currYear=Integer.parseInt(TimeUtil.getYear(System.currentTimeMillis()));
					// Only the year is compared, so any date within the current year is accepted
					// and a later year is refused with a toast.
					if(year>currYear){
						Toast.makeText(SolraLixDragonApp.app,R.string.modify_birthday_hint,Toast.LENGTH_SHORT).show();
						return;
					}
					// DatePicker months are 0-based and not zero-padded, so year Y, monthOfYear 2
					// and day 7 gives "Y-3-7".
					String time=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
					// The request is sent before the local parse below, so a parse failure leaves
					// the views unchanged even though the change was already sent.
					new UserInfoTask(1, new UserInfoTask.UserCallBack() {
						
						@Override
						public void getUser(ShowUserInfo showUserInfo) {
							modify=true;
						}
					},mainApp).executeA("birthday",time,"-1");
					try {
						// The same date string at midnight becomes the new birthday, and
						// constellation() refreshes the date, age and constellation views.
						tmpBirthday=TimeUtil.stringToLong(time+" 00:00:00","yyyy-MM-dd HH:mm:ss");
						constellation();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			};
			String year=TimeUtil.getYear(date);
			String month=TimeUtil.getMonth(date);
			String day=TimeUtil.getDay(date);
			// If any date part is null, the picker falls back to a fixed year 1970, January, day
			// 1.
			if(year==null||month==null||day==null){
				new DatePickerDialog(this,onDateSetListener,1970,Calendar.JANUARY,1).show();
			}else{
				// The month from TimeUtil is taken as 1-based and converted to the 0-based value
				// DatePickerDialog expects.
				new DatePickerDialog(this,onDateSetListener,Integer.parseInt(year),Integer.parseInt(month)-1,Integer.parseInt(day)).show();
			}
		}
}
