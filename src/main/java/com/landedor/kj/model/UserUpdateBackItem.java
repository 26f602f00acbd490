/*
 * Wraps the UserDetailItem found under the key "user", with a getter, a setter and a toString that
 * nests the user's own string form.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class UserUpdateBackItem {
	private UserDetailItem user;
	@JSONCreator
	public UserUpdateBackItem(@JSONField(name="user") UserDetailItem user) {
		this.user = user;
	}

	public UserDetailItem getUser() {
		return user;
	}

	public void setUser(UserDetailItem user) {
		this.user = user;
	}

	@Override
	public String toString() {
		return "UserUpdateBackItem [user=" + user + "]";
	}
}
