/*
 * Pairs one chat entry's author (a UserItem from 'user') with its text (a ChatSingleItemText from
 * 'text'), built by fastjson through the annotated constructor; the rest are accessors and a
 * toString that nests both parts.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Description  聊天条目
 */
public class ChatSingleItem {
	//用户实体
	private UserItem liuyanUser;
	//聊天实体信息
	private ChatSingleItemText liuyanText;
	
	
	
	
	/**
	 * Either part is null if its key is absent.
	 */
	@JSONCreator
	public ChatSingleItem(@JSONField(name = "user")UserItem liuyanUser,
			@JSONField(name = "text")ChatSingleItemText liuyanText){
		this.liuyanUser = liuyanUser;
		this.liuyanText = liuyanText;
	}
	
	
	
	public UserItem getLiuyanUser() {
		return liuyanUser;
	}
	public void setLiuyanUser(UserItem liuyanUser) {
		this.liuyanUser = liuyanUser;
	}
	public ChatSingleItemText getLiuyanText() {
		return liuyanText;
	}
	public void setLiuyanText(ChatSingleItemText liuyanText) {
		this.liuyanText = liuyanText;
	}
	
	
	@Override
	public String toString() {
		return "ChatSingleItem [liuyanUser=" + liuyanUser + ", liuyanText=" + liuyanText + "]";
	}
}
