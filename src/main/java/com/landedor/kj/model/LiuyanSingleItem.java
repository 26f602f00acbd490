/*
 * Pairs a UserItem with a LiuyanTextItem for one entry, as fastjson builds it from an object with
 * "user" and "text" keys; the setters let either half be replaced afterwards.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class LiuyanSingleItem {
	private UserItem liuyanUser;
	private LiuyanTextItem liuyanText;
	/**
	 * Binding goes by these annotation names, not by the field names liuyanUser and liuyanText.
	 */
	@JSONCreator
	public LiuyanSingleItem(@JSONField(name="user") UserItem liuyanUser,
			@JSONField(name="text") LiuyanTextItem liuyanText) {
		this.liuyanUser = liuyanUser;
		this.liuyanText = liuyanText;
	}
	public UserItem getLiuyanUser() {
		return liuyanUser;
	}
	public void setLiuyanUser(UserItem liuyanUser) {
		this.liuyanUser = liuyanUser;
	}
	public LiuyanTextItem getLiuyanText() {
		return liuyanText;
	}
	public void setLiuyanText(LiuyanTextItem liuyanText) {
		this.liuyanText = liuyanText;
	}
	@Override
	public String toString() {
		return "LiuyanSingleItem [liuyanUser=" + liuyanUser + ", liuyanText="
				+ liuyanText + "]";
	}
	
}
