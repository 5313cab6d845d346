/*
 * Pairs a UserInfo with a check flag, which stays false until setCheck changes it, for selectable
 * user lists.
 */
package com.solralix.exo.data;

import com.solralix.exo.entity.UserInfo;

public class OptionalUser {
	private UserInfo user;
	private boolean check;

	public OptionalUser(UserInfo user) {
		this.user = user;
	}

	public UserInfo getUser() {
		return user;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
