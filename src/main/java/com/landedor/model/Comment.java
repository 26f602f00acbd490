/*
 * Holds one comment's id, text, time, the user who wrote it and, for a reply, the user answered;
 * each field is a plain private value with a getter and setter.
 */
package com.landedor.model;

/**
 * One comment of an item; to_user is set when it answers another user.
 */
public class Comment extends BaseModel {
	private long id;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	private String text;
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	private long time;
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	private User user;
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	private User to_user;
	public User getTo_user() {
		return to_user;
	}
	public void setTo_user(User to_user) {
		this.to_user = to_user;
	}
}
