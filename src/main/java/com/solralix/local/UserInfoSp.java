package com.solralix.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.solralix.exo.SolraLixDragonApp;
import com.solralix.exo.entity.AdminInfo;
import com.solralix.exo.http.Constants;
import com.solralix.widget.SNSView;

public class UserInfoSp {
	public static SharedPreferences accountsp;
	public static SharedPreferences contactversp;
	public static SharedPreferences snsexpiresp;
	public static SharedPreferences loginsp;

	public static final	String KEY_LOGIN_TYPE="login_type";

	public static final int LOGIN_TYPE_SINA=1;
	public static final int LOGIN_TYPE_RENREN=2;
	public static final int LOGIN_TYPE_QQ=3;
	public static final int LOGIN_TYPE_KAIXIN=5;
	public static final int LOGIN_TYPE_FB=7;
	public static final int LOGIN_TYPE_TW=8;


	public static void initUserInfoSp(){
		accountsp = SolraLixDragonApp.app.getSharedPreferences("account", Context.MODE_PRIVATE);
		contactversp = SolraLixDragonApp.app.getSharedPreferences("contactversion", Context.MODE_PRIVATE);
		snsexpiresp = SolraLixDragonApp.app.getSharedPreferences("snsexpire", Context.MODE_PRIVATE);
		loginsp=SolraLixDragonApp.app.getSharedPreferences("login_sp", Context.MODE_PRIVATE);
	}

	public static void initAccountForTest() {

		String nick = accountsp.getString("nick", "");
		String headImage = accountsp.getString("headimage", "");
		int rcode = accountsp.getInt("rcode", 0);
		SolraLixDragonApp.user.setId("5277358");
		SolraLixDragonApp.user.setNickname(nick);
		SolraLixDragonApp.user.setHeadimage(headImage);
		SolraLixDragonApp.user.setUser_level(accountsp.getInt("level", 0));
		SolraLixDragonApp.user.setRcode(rcode);
		SolraLixDragonApp.user.setSign(accountsp.getString("sign", ""));
		SolraLixDragonApp.user.setAddress(accountsp.getString("address", ""));
		SolraLixDragonApp.user.setVip(accountsp.getInt("vip", 0));
		SolraLixDragonApp.user.setVipLevel(accountsp.getInt("viplevel", 1));
		SolraLixDragonApp.user.setXcoinRest(accountsp.getInt("coinrest", 0));
		SolraLixDragonApp.user.setVipEndDate(accountsp.getLong("vipEndDate", 0));
		AdminInfo.fromSharedPreferences(SolraLixDragonApp.user, accountsp, contactversp);
		SolraLixDragonApp.token = "YOUR_TEST_TOKEN";
		SolraLixDragonApp.myuserid = "5277358";

		String qqexpires = snsexpiresp.getString("qqexpire", "0");
		String sinaexpires = snsexpiresp.getString("sinaexpire", "0");
		String renrenexpires = snsexpiresp.getString("renrenexpire", "0");
		String faceexpires=snsexpiresp.getString("facebook_expire", "0");
		long qqexpire = Long.parseLong(qqexpires);
		long sinaexire = Long.parseLong(sinaexpires);
		long renrenexpire = Long.parseLong(renrenexpires);
		long faceexpire=Long.parseLong(faceexpires);

		long now = System.currentTimeMillis();

		if (now>qqexpire) {
			SolraLixDragonApp.user.setHasQQ(false);
		}
		if (now>renrenexpire) {
			SolraLixDragonApp.user.setHasRenren(false);
		}
		if (now>sinaexire) {
			SolraLixDragonApp.user.setHasSina(false);
		}

		if (now>faceexpire) {
			SolraLixDragonApp.user.setHasFace(false);
		}
    	Constants.LOGIN_TYPE=loginsp.getInt(KEY_LOGIN_TYPE, 0);
	}

	public static void initAccount() {
		if (!SolraLixDragonApp.fortest) {
			String uid = accountsp.getString("uid", null);
			String castoken = accountsp.getString("token", null);
			String nick = accountsp.getString("nick", "");
			String headImage = accountsp.getString("headimage", "");
			int rcode = accountsp.getInt("rcode", 0);

			SolraLixDragonApp.user.setId(uid);
			SolraLixDragonApp.user.setNickname(nick);
			SolraLixDragonApp.user.setHeadimage(headImage);
			SolraLixDragonApp.user.setUser_level(accountsp.getInt("level", 0));
			SolraLixDragonApp.user.setRcode(rcode);
			SolraLixDragonApp.user.setSign(accountsp.getString("sign", ""));
			SolraLixDragonApp.user.setAddress(accountsp.getString("address", ""));
			SolraLixDragonApp.user.setVip(accountsp.getInt("vip", 0));
			SolraLixDragonApp.user.setVipLevel(accountsp.getInt("viplevel", 1));
			SolraLixDragonApp.user.setXcoinRest(accountsp.getInt("coinrest", 0));
			SolraLixDragonApp.user.setVipEndDate(accountsp.getLong("vipEndDate", 0));
			SolraLixDragonApp.user.setScore(accountsp.getInt("score", 0));
			AdminInfo.fromSharedPreferences(SolraLixDragonApp.user, accountsp, contactversp);
			SolraLixDragonApp.token = castoken;
			SolraLixDragonApp.myuserid = uid;

			String qqexpires = snsexpiresp.getString("qqexpire", "0");
			String sinaexpires = snsexpiresp.getString("sinaexpire", "0");
			String renrenexpires = snsexpiresp.getString("renrenexpire", "0");
			String faceexpires=snsexpiresp.getString("facebook_expire", "0");
			long qqexpire = Long.parseLong(qqexpires);
			long sinaexire = Long.parseLong(sinaexpires);
			long renrenexpire = Long.parseLong(renrenexpires);
			long faceexpire=Long.parseLong(faceexpires);

			long now = System.currentTimeMillis();

			if (now>qqexpire) {
				SolraLixDragonApp.user.setHasQQ(false);
			}
			if (now>renrenexpire) {
				SolraLixDragonApp.user.setHasRenren(false);
			}
			if (now>sinaexire) {
				SolraLixDragonApp.user.setHasSina(false);
			}
			if (now>faceexpire) {
				SolraLixDragonApp.user.setHasFace(false);
			}
	    	Constants.LOGIN_TYPE=loginsp.getInt(KEY_LOGIN_TYPE, 0);
		}
	}

    public static void updateLoginType(int type){
    	Constants.LOGIN_TYPE=type;
    	Editor edit=loginsp.edit();
    	edit.putInt(KEY_LOGIN_TYPE, type);
    	edit.commit();
    }

	public static void updateAccoutInfo() {
		String qqexpires = snsexpiresp.getString("qqexpire", "0");
		String sinaexpires = snsexpiresp.getString("sinaexpire", "0");
		String renrenexpires = snsexpiresp.getString("renrenexpire", "0");
		String faceexpires=snsexpiresp.getString("facebook_expire", "0");
		long qqexpire = Long.parseLong(qqexpires);
		long sinaexire = Long.parseLong(sinaexpires);
		long renrenexpire = Long.parseLong(renrenexpires);
		long faceexpire=Long.parseLong(faceexpires);

		long now = System.currentTimeMillis();

		if (now>qqexpire) {
			SolraLixDragonApp.user.setHasQQ(false);
		}
		if (now>renrenexpire) {
			SolraLixDragonApp.user.setHasRenren(false);
		}
		if (now>sinaexire) {
			SolraLixDragonApp.user.setHasSina(false);
		}
		if (now>faceexpire) {
			SolraLixDragonApp.user.setHasFace(false);
		}
		Editor accountEdit = accountsp.edit();
		accountEdit.clear();
		accountEdit.commit();
		accountEdit = accountsp.edit();
		accountEdit.putString("headimage", SolraLixDragonApp.user.getHeadimage());
		accountEdit.putString("token", SolraLixDragonApp.token);
		accountEdit.putString("nick", SolraLixDragonApp.user.getNickname());
		accountEdit.putString("uid", SolraLixDragonApp.myuserid);
		accountEdit.putBoolean("first", false);
		accountEdit.putString("email", SolraLixDragonApp.user.getEmail());
		accountEdit.putInt("hasregist", SolraLixDragonApp.user.getHasRegist());
		accountEdit.putInt("rcode", SolraLixDragonApp.user.getRcode());
		accountEdit.putInt("level", SolraLixDragonApp.user.getUser_level());
		accountEdit.putString("sign", SolraLixDragonApp.user.getSign());
		accountEdit.putString("address", SolraLixDragonApp.user.getAddress());
		accountEdit.putInt("coinrest", SolraLixDragonApp.user.getXcoinRest());
		accountEdit.putInt("vip", SolraLixDragonApp.user.getVip());
		accountEdit.putInt("viplevel", SolraLixDragonApp.user.getVipLevel());
		accountEdit.putLong("vipEndDate", SolraLixDragonApp.user.getVipEndDate());
		accountEdit.putInt("score", SolraLixDragonApp.user.getScore());
		StringBuffer sb = new StringBuffer();
		for (Integer right : SolraLixDragonApp.user.getRights()) {
			sb.append(right).append(",");
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		accountEdit.putString("rights", sb.toString());
    	if (SolraLixDragonApp.user.isHasMobile()) {
			accountEdit.putBoolean(String.valueOf(5), true);
			accountEdit.putBoolean("smslogined", true);
			accountEdit.putInt("bind", 1);
		}else {
			accountEdit.putBoolean(String.valueOf(5), false);
			accountEdit.putBoolean("smslogined", false);
			accountEdit.putInt("bind", 0);
		}
		Editor ed;
		if (SolraLixDragonApp.user.isHasSina()) {
			
			ed = SolraLixDragonApp.app.getSharedPreferences(SNSView.snsName[0], Context.MODE_PRIVATE).edit();
			accountEdit.putBoolean(String.valueOf(2), true);
			ed.putInt("s", 2);
			ed.commit();
		}else{
			
			ed = SolraLixDragonApp.app.getSharedPreferences(SNSView.snsName[0], Context.MODE_PRIVATE).edit();
			accountEdit.putBoolean(String.valueOf(2), false);
			ed.putInt("s", 0);
			ed.commit();
		}
		if (SolraLixDragonApp.user.isHasRenren()) {
			ed=SolraLixDragonApp.app.getSharedPreferences(SNSView.snsName[1], Context.MODE_PRIVATE).edit();
			accountEdit.putBoolean(String.valueOf(3), true);
			ed.putInt("s", 2);
			ed.commit();
		}else {
			ed=SolraLixDragonApp.app.getSharedPreferences(SNSView.snsName[1], Context.MODE_PRIVATE).edit();
			accountEdit.putBoolean(String.valueOf(3), false);
			ed.putInt("s", 0);
			ed.commit();
		}
		if (SolraLixDragonApp.user.isHasQQ()) {
			ed=SolraLixDragonApp.app.getSharedPreferences(SNSView.snsName[2], Context.MODE_PRIVATE).edit();
			accountEdit.putBoolean(String.valueOf(4), true);
			ed.putInt("s", 2);
			ed.commit();
		}else {
			ed=SolraLixDragonApp.app.getSharedPreferences(SNSView.snsName[2], Context.MODE_PRIVATE).edit();
			accountEdit.putBoolean(String.valueOf(4), false);
			ed.putInt("s", 0);
			ed.commit();
		}
		accountEdit.commit();
		Editor contactverEdit = contactversp.edit();
		contactverEdit.clear();
		contactverEdit.commit();
		contactverEdit = contactversp.edit();
		contactverEdit.putInt("sinaver", SolraLixDragonApp.user.getSinaVer());
		contactverEdit.putInt("qqver", SolraLixDragonApp.user.getQqVer());
		contactverEdit.putInt("renrenver", SolraLixDragonApp.user.getRenrenVer());
		contactverEdit.putInt("contactver", SolraLixDragonApp.user.getContactVer());
		contactverEdit.putInt("emailver", SolraLixDragonApp.user.getEmailVer());
		contactverEdit.commit();
	}


}
