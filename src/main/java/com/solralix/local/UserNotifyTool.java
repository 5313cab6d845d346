package com.solralix.local;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.v4.content.LocalBroadcastManager;

import com.solralix.exo.SolraLixDragonApp;

public class UserNotifyTool {
	public static final int TYPE_FIND=100;
	public static final int TYPE_MY=101;
	public static final int TYPE_NOTICE=102;
	public static final int TYPE_USER_INFO=103;
	
	public static final String KEY_UNREAD_APPS_NUM="unread_apps_num";
	public static final String KEY_VISITOR_KEY_OLD_VISICOUNT="old_visitor_count";
	public static final String KEY_VISITOR_KEY_NEW_VISITOR="new_visitor_count";
	
	public static final String KEY_FANS_KEY_OLD_FANSCOUNT="old_fans_count";
	public static final String KEY_FANS_KEY_NEW_FANSCOUNT="new_fans_count";
	
	public static final String KEY_UNREAD_FIND_NUM="unread_find_num";
	
	public static final String SEARCH_MAIN_APP_FRIEDNS="com.solralix.search.friend.action";
	public static final String SEARCH_MAIN_FTUAN="com.solralix.search.group.action";
	
	public static final String UPDATE_LISTVIEW = "com.solralix.updatemenu";
	
	public static final String SEARCH_LIST_NOTIF="com.solralix.search.listnotif";
	
	public static final String UPDATE_BUBBLE_ACTION="com.solralix.exo.updatebubble.action";
	public static final String UPDATE_BUBBLE_TYPE_KEY="update_key";
	
	
	public static final String _NAME_USER_NOTIFY_SP="user_notify_sp";
	
	private static SharedPreferences userNotifySp;
	
	public static void initUserNotifySp(){
		userNotifySp=SolraLixDragonApp.app.getSharedPreferences(_NAME_USER_NOTIFY_SP, Context.MODE_PRIVATE);
	}
	
	public static void setNewAppCount(int unreadAppNum){
		int appsNum=userNotifySp.getInt(KEY_UNREAD_APPS_NUM, 0);
		Editor se=userNotifySp.edit();
		se.putInt(KEY_UNREAD_APPS_NUM, appsNum+unreadAppNum);
		se.commit();
	}
	
	
	public static void setNewFindCount(int unreadFindNum){
		int num=userNotifySp.getInt(KEY_UNREAD_FIND_NUM, 0);
		Editor se=userNotifySp.edit();
		se.putInt(KEY_UNREAD_FIND_NUM, num+unreadFindNum);
		se.commit();
	}
	
	public static int getNewFindCount(){
		return userNotifySp.getInt(KEY_UNREAD_FIND_NUM, 0);
	}
	
	public static int getNewAppCount(){
		return userNotifySp.getInt(KEY_UNREAD_APPS_NUM, 0);
	}
	
	public static void updateFindNums(){
		int appNum=userNotifySp.getInt(KEY_UNREAD_APPS_NUM, 0);
		Editor se=userNotifySp.edit();
		se.putInt(KEY_UNREAD_FIND_NUM, appNum);
		se.commit();
		Intent intent=new Intent(UPDATE_BUBBLE_ACTION);
		intent.putExtra(UPDATE_BUBBLE_TYPE_KEY, UserNotifyTool.TYPE_FIND);
		LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent);
		
	}

	
	public static void resetUnreadAppsNum(){
		int appNum=userNotifySp.getInt(KEY_UNREAD_APPS_NUM, 0);
		if(appNum>0){
			int allNum=userNotifySp.getInt(KEY_UNREAD_FIND_NUM, 0);
			Editor se=userNotifySp.edit();
			se.putInt(KEY_UNREAD_APPS_NUM, 0);
			if(appNum>0&&allNum-appNum>0){
				se.putInt(KEY_UNREAD_FIND_NUM, allNum-appNum);
			}else{
				se.putInt(KEY_UNREAD_FIND_NUM, 0);
			}
			
			se.commit();
			Intent intent=new Intent(UPDATE_BUBBLE_ACTION);
			intent.putExtra(UPDATE_BUBBLE_TYPE_KEY, UserNotifyTool.TYPE_FIND);
			LocalBroadcastManager.getInstance(SolraLixDragonApp.app).sendBroadcast(intent);
		}
		
	}
	
	
	public static void clearFindTips(){
		Editor se=userNotifySp.edit();
		se.putInt(KEY_UNREAD_FIND_NUM, 0);
		se.putInt(KEY_UNREAD_APPS_NUM, 0);
		se.commit();
	}
	
	public static void resetNewVisitorCount(int newCount){
		Editor editor=userNotifySp.edit();
		editor.putInt(KEY_VISITOR_KEY_NEW_VISITOR, newCount);
		editor.commit();
	}
	
	public static void updateVisitorCount(int count,int newCount){
		Editor editor=userNotifySp.edit();
		editor.putInt(KEY_VISITOR_KEY_OLD_VISICOUNT, count);
		editor.putInt(KEY_VISITOR_KEY_NEW_VISITOR, getNewVisitorCount()+newCount);
		editor.commit();
	}
	
	public static void resetNewFansCount(int newCount){
		Editor editor=userNotifySp.edit();
		editor.putInt(KEY_FANS_KEY_NEW_FANSCOUNT, newCount);
		editor.commit();
	}
	
	public static void updateFansCount(int count,int newCount){
		Editor editor=userNotifySp.edit();
		editor.putInt(KEY_FANS_KEY_OLD_FANSCOUNT, count);
		editor.putInt(KEY_FANS_KEY_NEW_FANSCOUNT, getNewFansCount()+newCount);
		editor.commit();
	}

	
	public static void clearVisitorSp(){
		Editor editor=userNotifySp.edit();
		editor.clear();
		editor.commit();
	}
	
	public static int getOldVisitorCount(){
		return userNotifySp.getInt(KEY_VISITOR_KEY_OLD_VISICOUNT, 0);
	}
	
	public static int getNewVisitorCount(){
		return userNotifySp.getInt(KEY_VISITOR_KEY_NEW_VISITOR, 0);
	}
	
	public static int getOldFansCount(){
		return userNotifySp.getInt(KEY_FANS_KEY_OLD_FANSCOUNT, 0);
	}
	
	public static int getNewFansCount(){
		return userNotifySp.getInt(KEY_FANS_KEY_NEW_FANSCOUNT, 0);
	}
	
	
	public static int getVisitorAndFindCount(){
		return getNewFindCount()+getNewVisitorCount();
	}
}
