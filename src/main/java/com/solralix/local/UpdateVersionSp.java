package com.solralix.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solralix.exo.SolraLixDragonApp;

public class UpdateVersionSp {
	
	public static final String UPDATE_VERSION_SP="update_version_sp";
	public static final String KEY_VERSION="c_version";
	public static final String KEY_UPDATE_FIRST_START="c_first_start";
	public static final String KEY_FIRST_LOGIN="c_first_login";
	public static final String KEY_FIRST_OPEN_DETAIL_MORE_MENU="key_first_open_detail_more_menu";
	
	private static SharedPreferences sp;
	
	public static void initUpdateVersionSp(){
		if(sp==null)
			sp=SolraLixDragonApp.app.getSharedPreferences(UPDATE_VERSION_SP, Context.MODE_PRIVATE);
	}

	public static String getVersion(){
		return sp.getString(KEY_VERSION, "");
	}
	public static void setVersion(String version){
		Editor editor=sp.edit();
		editor.putString(KEY_VERSION, version);
		editor.commit();
	}
	
	public static boolean isFirstOpenDetailMoreMenu(){
		return sp.getBoolean(KEY_FIRST_OPEN_DETAIL_MORE_MENU, true);
	}
	
	public static void setHadOpenDetailMoreMenu(){
		Editor editor=sp.edit();
		editor.putBoolean(KEY_FIRST_OPEN_DETAIL_MORE_MENU, false);
		editor.commit();
	}
	
	
	
	public static boolean isFirst(){
		return sp.getBoolean(KEY_UPDATE_FIRST_START, true);
	}
	
	public static void setFirst(){
		Editor editor=sp.edit();
		editor.putBoolean(KEY_UPDATE_FIRST_START, false);
		editor.commit();
	}
	
	public static void setFirstLogin(){
		Editor editor=sp.edit();
		editor.putBoolean(KEY_FIRST_LOGIN, false);
		editor.commit();
	}
	
	public static boolean isFirstLogin(){
		return sp.getBoolean(KEY_FIRST_LOGIN, true);
	}
	
	public static String getVersionName() {
		String version=null;
		PackageManager packageManager = SolraLixDragonApp.app.getPackageManager();
		PackageInfo packInfo;
		
		try {
			packInfo = packageManager.getPackageInfo(SolraLixDragonApp.app.getPackageName(),0);
			
			version=packInfo.versionName;
			
			if (SolraLixDragonApp.user.getHasRegist()!=0) {
				version+="("+SolraLixDragonApp.myuserid+")";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
