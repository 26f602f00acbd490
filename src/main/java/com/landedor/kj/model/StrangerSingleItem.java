/*
 * Combines a StrangerDetailItem from "user" with a UserCaiFuItem from "user_caifu". It has the
 * same shape as UserSingleItem but holds a different user type.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StrangerSingleItem implements Serializable{
	private StrangerDetailItem user;
	private UserCaiFuItem user_caifu;
	public StrangerSingleItem() {
	}
	@JSONCreator
	public StrangerSingleItem(@JSONField(name="user") StrangerDetailItem user, @JSONField(name="user_caifu")
	UserCaiFuItem user_caifu) {
		this.user = user;
		this.user_caifu = user_caifu;
	}
	public StrangerDetailItem getUser() {
		return user;
	}
	public void setUser(StrangerDetailItem user) {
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
		return "StrangerSingleItem [user=" + user + ", user_caifu="
				+ user_caifu + "]";
	}
	
}
