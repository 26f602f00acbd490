/*
 * Detail of one message: id, new-message count, new flag, content, time, the author as a UserItem
 * and a list of ChatSingleItemTextPic pictures, all filled by fastjson from keys of the same names
 * through the annotated constructor. Here the id is a String and is_new is an int, whereas
 * ChatListItem uses a long id and a boolean flag.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LiuyanDetailItem {
	
	private String id;
	private int new_msg;
	private int is_new;
	private String content;
	private String time;
	private UserItem user;
	/**
	 * Each 'pic' element is parsed into a full picture object, unlike the string array in
	 * ChatSingleItemText.
	 */
	private List<ChatSingleItemTextPic> pic;
	
	
	@JSONCreator
	public LiuyanDetailItem(@JSONField(name = "id")String id,
			@JSONField(name = "new_msg")int new_msg,
			@JSONField(name = "is_new") int is_new,
			@JSONField(name="content")String content,
			@JSONField(name="time")String time,
			@JSONField(name = "user")UserItem user,
			@JSONField(name = "pic")List<ChatSingleItemTextPic> pic){
		this.id = id;
		this.new_msg = new_msg;
		this.is_new = is_new;
		this.content = content;
		this.time = time;
		this.user = user;
		this.pic = pic;
	}
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getNew_msg() {
		return new_msg;
	}
	public void setNew_msg(int new_msg) {
		this.new_msg = new_msg;
	}
	public int getIs_new() {
		return is_new;
	}
	public void setIs_new(int is_new) {
		this.is_new = is_new;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public UserItem getUser() {
		return user;
	}
	public void setUser(UserItem user) {
		this.user = user;
	}
	public List<ChatSingleItemTextPic> getPic() {
		return pic;
	}
	public void setPic(List<ChatSingleItemTextPic> pic) {
		this.pic = pic;
	}
	
	
	/**
	 * Includes the nested user and every picture through their own toString.
	 */
	@Override
	public String toString() {
		return "LiuyanDetailItem [id=" + id + ", new_msg=" + new_msg + ", is_new=" + is_new + ", content=" + content + ", time=" + time + ", user=" + user + ", pic=" + pic + "]";
	}
}
