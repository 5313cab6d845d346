/*
 * Shows a bottom-anchored popup menu whose album, camera and publish-news choices go either to the
 * feedback camera helper or, through LoginHelper.login, to a publishing screen. The isFeed flag
 * fixed at construction picks the route for album and camera. Every button handler and every
 * outside tap ends in dismiss, which swaps in the slide_down style and clears the isShow flag that
 * show sets.
 */
package com.solralix.exo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

public class ChoosMenuPopup {

	private Activity mActivity;
	private PopupWindow mPopup;
	private boolean isShow;
	private View btnAlbum;
	
	private View  btnTakePic;
	
	private View btnCancel;
	
	private View btnPublishNews;
	
	/**
	 * When true, album and camera go to FeedbackActivity.cameraUtil with 300. When false, they go
	 * through login to PublishPhotoActivity.
	 */
	private boolean isFeed;
	
	public ChoosMenuPopup(final Activity mActivity, boolean isfeed){
		this.mActivity = mActivity;
		
		View view = mActivity.getLayoutInflater().inflate(R.layout.choose_menu, null);
		// The window is not focusable, so outside taps are handled by the touch interceptor below.
		mPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		mPopup.setOutsideTouchable(true);
		btnAlbum= (Button)view.findViewById(R.id.my_album);
		btnTakePic = (Button)view.findViewById(R.id.take_photo);
		btnCancel=(Button)view.findViewById(R.id.cancel);
		btnPublishNews=(Button)view.findViewById(R.id.publish_news);
		this.isFeed = isfeed;
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		btnAlbum.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isFeed){
					FeedbackActivity.cameraUtil.albumPic(mActivity, 300);
				}else{
					LoginHelper.login(mActivity, new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(mActivity,PublishPhotoActivity.class);
							// The "from" extra separates the two entry points: 1 for the album
							// button, 0 for the camera button.
							intent.putExtra("from", 1);
							mActivity.startActivity(intent);
						}
					});
				}
				
				// Dismissal is not tied to the login callback; it runs as soon as
				// LoginHelper.login returns.
				dismiss();
			}
		});
		
		btnTakePic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isFeed){
					FeedbackActivity.cameraUtil.startShoot(mActivity, 300);
				}else{
					LoginHelper.login(mActivity, new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(mActivity,PublishPhotoActivity.class);
							intent.putExtra("from", 0);
							mActivity.startActivity(intent);
						}
					});
				}
				
				dismiss();
			}
		});
		btnPublishNews.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LoginHelper.login(mActivity, new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mActivity,PublishNewsActivity.class);
						mActivity.startActivity(intent);
					}
				});
				
				dismiss();
			}
		});
		
		
		// Together with setOutsideTouchable, a background lets taps outside the window reach the
		// interceptor below.
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		mPopup.setTouchable(true);
		
		mPopup.setTouchInterceptor(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Outside taps go through dismiss, not the window's own dismissal, so the
				// slide_down style and isShow stay in step. Returning true consumes the event.
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					dismiss();
					return true;
				}
				return false;
			}
		});
		
	}
	
	public void show(){
		mPopup.setAnimationStyle(R.style.slide_up);
		mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		setShow(true);
	}
	
	public void dismiss(){
		// A style set while the window shows applies only from its next show, so the exit here
		// slides down through the slide_up style's exit animation.
		mPopup.setAnimationStyle(R.style.slide_down);
		mPopup.dismiss();
		setShow(false);
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public boolean isShow(){
		return isShow;
	}
}
