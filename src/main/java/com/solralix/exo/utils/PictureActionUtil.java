/*
 * Backs the picture-detail actions of one Activity: deleting, setting a splash image, reporting,
 * saving, and previewing a bitmap as the home-screen wallpaper. delete runs a DeleteImageTask and
 * passes its album result to the PictureActionUIInterface given at construction; showDown cancels
 * that task. setScreenWall binds the preview views from the layout it is given, scales the bitmap
 * into them, and fills a grid with launcher app icons held in mApps, which AppIconAdapter reads.
 * The set button then calls setWallImage.
 */
package com.solralix.exo.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solralix.exo.Analytics.Analytic;
import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.R;
import com.solralix.exo.data.AlbumsData;
import com.solralix.exo.http.task.DeleteImageTask;
import com.solralix.exo.http.task.GetAlbumsInfoTask;
import com.solralix.exo.http.task.SplashTask;

import java.util.ArrayList;
import java.util.List;

public class PictureActionUtil {
	Activity mContext;
	PictureActionUIInterface pictureUiCallBack;
	DeleteImageTask deleteTask;
	SplashTask.SetSplashTask setSplashTask;
	FrameLayout wallpaperContainer;
	GridView wrapperGrid;
	ImageView wallpaperImage;
	Button setWrapper,cancle;
	/**
	 * Launcher activities shown in the preview grid; filled once by loadApps, shared with
	 * AppIconAdapter, and capped at 16 entries.
	 */
	List<ResolveInfo> mApps;
	 AppIconAdapter appAdapter;
	public PictureActionUtil(Activity activity,PictureActionUIInterface uiCallBack){
		mContext=activity;
		pictureUiCallBack=uiCallBack;
	}
	/**
	 * The task is kept in deleteTask so showDown can cancel it; the album data it returns goes
	 * straight to deleteAction on the UI callback.
	 */
	public void delete(int index,int version){
		deleteTask=new DeleteImageTask(mContext, index, version, new GetAlbumsInfoTask.GetAlbumsInfoResult() {
			
			@Override
			public void onAlbumsInfoResult(AlbumsData data) {
				pictureUiCallBack.deleteAction(data);
			}
		});
		deleteTask.executeA(null,null);
		
	}
	public void like(){
		
	}
	public void setSplash(String mid,int w,int h){
			// Accepts only images at least 400 wide and at least 1.2 times as tall as wide.
			// Float.valueOf avoids integer division: 720x1280 gives 1.78 and passes, while int
			// division would give 1 and fail. 800x600 gives 0.75 and gets the failure toast.
			if(w>=400&&(Float.valueOf(h)/w)>=1.2){
				setSplashTask=new SplashTask.SetSplashTask(new SplashTask.setSplashCallBack() {
					
					@Override
					public void onResult(boolean result) {
						if(result){
							Toast.makeText(SolraLixDragonApp.app, SolraLixDragonApp.app.getString(R.string.set_wallpaper_success), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(SolraLixDragonApp.app, SolraLixDragonApp.app.getString(R.string.set_fail), Toast.LENGTH_SHORT).show();
						}
						
					}
				}, mid,mid);
				setSplashTask.execute(null,null);
				
			}else{
				Toast.makeText(SolraLixDragonApp.app, SolraLixDragonApp.app.getString(R.string.set_fail), Toast.LENGTH_SHORT).show();
			}
		}
	public void report(String accuserID,int reportType){
		DialogMag.showSingleChioceDlg(accuserID, reportType, mContext, false);
	}
	public void save(String imgUrl){
			Utils.saveImageToLocalDir(SolraLixDragonApp.app, imgUrl.toString(), "jpg");
	}
	/**
	 * Rebinds the preview views from view on every call, so it must receive the layout holding the
	 * container, image, grid and both buttons; the set button uses the bitmap passed here.
	 */
	public void setScreenWall(View view,final Bitmap bmp){
		wrapperGrid=(GridView)view.findViewById(R.id.wrapper_icon_view);	
		wallpaperContainer = (FrameLayout)view.findViewById(R.id.wallpaper_container);
		cancle=(Button)view.findViewById(R.id.cancle_wrapper);
		setWrapper=(Button)view.findViewById(R.id.set_wrapper);
		wallpaperImage = (ImageView)view.findViewById(R.id.wallpaper_img);
		setWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setWallImage(bmp);
			}
		});
		
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(wallpaperContainer.getVisibility()==View.VISIBLE){
					wallpaperContainer.setVisibility(View.GONE);
				}
			}
		});
		
		Analytic.onAnalyticEvent("Image_Screen_Preview");
		
		wallpaperContainer.setVisibility(View.VISIBLE);
		// Scaling failures, OutOfMemoryError included, are caught as Throwable so the preview
		// still opens with its icon grid.
		try {
			setImageScale(bmp);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		loadApps();
		// The adapter is created once and reused; loadApps must run first because getCount reads
		// mApps.
		if(appAdapter==null){
			appAdapter=new AppIconAdapter();
		}
		wrapperGrid.setAdapter(appAdapter);
		
	}
	
	/**
	 * Cancels any pending delete and drops it; a later delete call builds a new task.
	 */
	public void showDown(){
		if(deleteTask!=null){
			deleteTask.cancel(true);
			deleteTask=null;
		}
	}
	private void setWallImage(Bitmap bmp){
		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(SolraLixDragonApp.app);
		try {
			// The preview is hidden and the success toast shown only if setBitmap does not throw;
			// on failure the preview stays open and only a stack trace is printed.
			wallpaperManager.setBitmap(bmp);
			wallpaperContainer.setVisibility(View.GONE);
			Toast.makeText(SolraLixDragonApp.app,
					SolraLixDragonApp.app.getResources().getString(R.string.set_wallpaper_success), Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setImageScale(Bitmap bmp) {
		if (bmp != null) {
			float scale;
			// Portrait bitmaps are fitted to screen height and enlarged by 1.3: screenheight 1920
			// and a 1280-tall bitmap give 1.5 × 1.3 = 1.95. Other bitmaps are fitted to height
			// only: 720 tall gives 2.67. A null bitmap leaves the view unchanged.
			if (bmp.getHeight() > bmp.getWidth()) {
				scale = (SolraLixDragonApp.screenheight
						/ (float) bmp.getHeight()) * 1.3f;

			} else {
				scale = (float)SolraLixDragonApp.screenheight
						/ (float) bmp.getHeight();
			}
			
			wallpaperImage.setImageBitmap(bmp);
			Matrix martix = new Matrix();
			martix.postScale(scale, scale);
			wallpaperImage.setImageMatrix(martix);
			wallpaperImage.invalidate();
			
		} 
		
	}
	
	private void loadApps(){
		// Queries the package manager only while the cache is empty and keeps the first 16
		// results: 40 launcher activities give 16, 5 give 5.
		if(mApps==null||mApps.size()==0){
			mApps=new ArrayList<ResolveInfo>();
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> apps=SolraLixDragonApp.app.getPackageManager().queryIntentActivities(mainIntent, 0);
			int count=apps.size()>=16?16:apps.size();
			for(int i=0;i<count;i++){
				mApps.add(apps.get(i));
			}
		}
		
		
	}
	class AppIconAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mApps.size();
		}

		@Override
		public Object getItem(int position) {
			return mApps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Recycled rows reuse the Holder stored in their tag, so inflation happens only for a
			// null convertView. Icon and label are loaded again on each bind.
			if(convertView==null){
				convertView=LayoutInflater.from(SolraLixDragonApp.app).inflate(R.layout.wrapper_icon, null);
				holder=new Holder();
				holder.appIcon=(ImageView)convertView.findViewById(R.id.app_icon_img);
				holder.appName=(TextView)convertView.findViewById(R.id.app_name_txt);
				convertView.setTag(holder);
			}else{
				holder=(Holder)convertView.getTag();
			}
			holder.appIcon.setImageDrawable(mApps.get(position).loadIcon(SolraLixDragonApp.app.getPackageManager()));
			holder.appName.setText(mApps.get(position).loadLabel(SolraLixDragonApp.app.getPackageManager()));
			return convertView;
		}
		
	}
	class Holder{
		ImageView appIcon;
		TextView appName;
	}
	public interface PictureActionUIInterface{
		public void deleteAction(AlbumsData data);
		public void likeAction();
	}
}
