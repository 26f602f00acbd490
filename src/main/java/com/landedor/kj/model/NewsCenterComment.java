/*
 * Carries one comment as fastjson parses it: the annotated constructor maps six JSON keys of the
 * same names onto the fields, and each field has a getter and setter. The nested "user" object
 * becomes a UserItem, and comment_time is kept as the raw string, not a parsed date.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class NewsCenterComment {
	private long comment_id;
	private String comment_content;
	private UserItem user;
	private String channel;
	private String comment_time;
	/**
	 * A separate long from comment_id, read from the "commented_id" key; when either key is absent
	 * from the JSON, that id is left at 0.
	 */
	private long commented_id;
	@JSONCreator
	public NewsCenterComment(@JSONField(name="comment_id") long comment_id,
			@JSONField(name="comment_content") String comment_content,
			@JSONField(name="user") UserItem user, 
			@JSONField(name="channel") String channel,
			@JSONField(name="comment_time") String comment_time,
			@JSONField(name="commented_id") long commented_id) {
		this.comment_id = comment_id;
		this.comment_content = comment_content;
		this.user = user;
		this.channel = channel;
		this.comment_time = comment_time;
		this.commented_id = commented_id;
	}
	public long getCommented_id() {
		return commented_id;
	}
	public void setCommented_id(long commented_id) {
		this.commented_id = commented_id;
	}
	public long getComment_id() {
		return comment_id;
	}
	public void setComment_id(long comment_id) {
		this.comment_id = comment_id;
	}
	public String getComment_content() {
		return comment_content;
	}
	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}
	
	public UserItem getUser() {
		return user;
	}
	public void setUser(UserItem user) {
		this.user = user;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getComment_time() {
		return comment_time;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	@Override
	public String toString() {
		return "NewsCenterComment [comment_id=" + comment_id
				+ ", comment_content=" + comment_content + ", user=" + user
				+ ", channel=" + channel + ", comment_time=" + comment_time
				+ ", commented_id=" + commented_id + "]";
	}
}
