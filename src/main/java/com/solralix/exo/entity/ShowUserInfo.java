/*
 * Builds a user profile on top of AdminInfo from one JSON object. fillThis hands this object and
 * the JSON to AdminInfo.fromLoginJson before reading its own keys, so the profile values read here
 * are written last. Missing keys leave numbers at 0, booleans false and strings empty.
 */
package com.solralix.exo.entity;

import org.json.JSONObject;

public class ShowUserInfo extends AdminInfo {
	private String id;
	/**
	 * nickname and headimage are not read by fillThis; they change only through setNickname and
	 * setHeadimage.
	 */
	private String nickname;
	private String headimage;
	private String sign;
	private int gender;
	private long birthday;
	private String level1;
	private int vip;
	private int vipLevel;
	private long vipEndDate;
	private int xcoinRest;
	private int score;
	private int user_level;
	private String address;
	private String email;
	private boolean hasMobile;
	private boolean hasSina;
	private boolean hasRenren;
	private boolean hasQQ;
	/**
	 * hasFace and the five version counters after it get nothing from fillThis; they stay false or
	 * 0 until their setters run.
	 */
	private boolean hasFace;
	private int sinaVer;
	private int qqVer;
	private int renrenVer;
	private int contactVer;
	private int emailVer;
	private int visicount;
	private int funs;

	public void fillThis(JSONObject json) {
		// Runs before the reads below, so if fromLoginJson sets any of the same values through
		// this object, the lines below overwrite them.
		AdminInfo.fromLoginJson(this, json);
		// Falls back to the id already held instead of "", so a JSON without "id" leaves an id set
		// earlier, for instance by setId, in place.
		id = json.optString("id", id);
		sign = json.optString("sign");
		gender = json.optInt("gender");
		birthday = json.optLong("birthday");
		level1 = json.optString("level1");
		vip = json.optInt("vip");
		vipLevel = json.optInt("viplevel");
		vipEndDate = json.optLong("vipenddate");
		xcoinRest = json.optInt("xcoinrest");
		score = json.optInt("score");
		// The key "userlevel" fills user_level; the string read from "level1" above is a separate
		// value.
		user_level = json.optInt("userlevel");
		address = json.optString("address");
		email = json.optString("email");
		// optBoolean gives false for a missing key and also accepts the strings "true" and "false"
		// in any letter case.
		hasMobile = json.optBoolean("hasmobile");
		hasSina = json.optBoolean("hassina");
		hasRenren = json.optBoolean("hasrenren");
		hasQQ = json.optBoolean("hasqq");
		// visicount and funs have getters but no setters, so fillThis is the only code that
		// changes them.
		visicount = json.optInt("visicount");
		funs = json.optInt("funs");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * birthday and level1 have no setters either; like visicount and funs they change only in
	 * fillThis.
	 */
	public long getBirthday() {
		return birthday;
	}

	public String getLevel1() {
		return level1;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public long getVipEndDate() {
		return vipEndDate;
	}

	public void setVipEndDate(long vipEndDate) {
		this.vipEndDate = vipEndDate;
	}

	public int getXcoinRest() {
		return xcoinRest;
	}

	public void setXcoinRest(int xcoinRest) {
		this.xcoinRest = xcoinRest;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getUser_level() {
		return user_level;
	}

	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isHasMobile() {
		return hasMobile;
	}

	public void setHasMobile(boolean hasMobile) {
		this.hasMobile = hasMobile;
	}

	public boolean isHasSina() {
		return hasSina;
	}

	public void setHasSina(boolean hasSina) {
		this.hasSina = hasSina;
	}

	public boolean isHasRenren() {
		return hasRenren;
	}

	public void setHasRenren(boolean hasRenren) {
		this.hasRenren = hasRenren;
	}

	public boolean isHasQQ() {
		return hasQQ;
	}

	public void setHasQQ(boolean hasQQ) {
		this.hasQQ = hasQQ;
	}

	public void setHasFace(boolean hasFace) {
		this.hasFace = hasFace;
	}

	public int getSinaVer() {
		return sinaVer;
	}

	public void setSinaVer(int sinaVer) {
		this.sinaVer = sinaVer;
	}

	public int getQqVer() {
		return qqVer;
	}

	public void setQqVer(int qqVer) {
		this.qqVer = qqVer;
	}

	public int getRenrenVer() {
		return renrenVer;
	}

	public void setRenrenVer(int renrenVer) {
		this.renrenVer = renrenVer;
	}

	public int getContactVer() {
		return contactVer;
	}

	public void setContactVer(int contactVer) {
		this.contactVer = contactVer;
	}

	public int getEmailVer() {
		return emailVer;
	}

	public void setEmailVer(int emailVer) {
		this.emailVer = emailVer;
	}

	public int getVisicount() {
		return visicount;
	}

	public int getFuns() {
		return funs;
	}
}
