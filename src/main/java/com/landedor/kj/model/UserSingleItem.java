/*
 * Combines a UserDetailItem from "user" with a UserCaiFuItem from "user_caifu"; toString prints
 * both nested objects.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserSingleItem implements Serializable {
	private UserDetailItem user;
	private UserCaiFuItem user_caifu;
	/**
	 * The second parameter is named caiFuItem but binds to the "user_caifu" key through its
	 * annotation, and it is stored in the field of that name.
	 */
	@JSONCreator
	public UserSingleItem(@JSONField(name="user")UserDetailItem user, @JSONField(name="user_caifu") UserCaiFuItem caiFuItem) {
		this.user = user;
		this.user_caifu = caiFuItem;
	}
	
	public UserDetailItem getUser() {
		return user;
	}
	public void setUser(UserDetailItem user) {
		this.user = user;
	}
	public UserCaiFuItem getUser_caifu() {
		return user_caifu;
	}
	public void setUser_caifu(UserCaiFuItem user_caifu) {
		this.user_caifu = user_caifu;
	}
	@Override
	public String toString() {
		return "UserSingleItem [user=" + user + ", user_caifu=" + user_caifu
				+ "]";
	}
	
}
