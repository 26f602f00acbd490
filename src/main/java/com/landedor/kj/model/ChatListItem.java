/*
 * Message-thread entry that fastjson builds through the annotated constructor. Counters, names and
 * flags come from the top-level keys, the thread's items come from 'datas' as ChatSingleItem
 * objects, and the total comes from 'total'. Each ChatSingleItem in turn holds a UserItem and a
 * ChatSingleItemText, so one parse fills the whole tree. The other members are plain accessors
 * over these fields.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @Description  留言列表
 */
public class ChatListItem {
	/**留言消息Id*/
	private long chat_Id;
	private long cur_count;
	private long repost_count;
	/** 转发用户名*/
	private String repost_user_name;
	/** 用户名*/
	private String user_name;
	/** 是否新消息*/
	private boolean is_new;
	/** 新消息数目*/
	private long new_msg;
	/** （此被转发的）是否被转发*/
	private boolean is_repost;
	private int is_untrack;
	/** 聊天条目list*/
	private List<ChatSingleItem> chatingItemList;
	/**总条数*/
	private Long chatCount;
	public Long getChatCount() {
		return chatCount;
	}
	public void setChatCount(Long chatCount) {
		this.chatCount = chatCount;
	}
	
	
	/**
	 * fastjson maps each JSON key to the matching parameter; for example 'id' becomes chat_Id and
	 * 'datas' becomes chatingItemList.
	 */
	@JSONCreator
	public ChatListItem(@JSONField(name = "id")long chat_Id,
			@JSONField(name = "cur_count")long cur_count,
			@JSONField(name = "repost_count")long repost_count,
			@JSONField(name = "repost_user_name")String repost_user_name,
			@JSONField(name = "user_name")String user_name,
			@JSONField(name = "is_new")boolean is_new,
			@JSONField(name = "new_msg")long new_msg,
			@JSONField(name = "is_repost")boolean is_repost,
			@JSONField(name = "is_untrack")int is_untrack,
			@JSONField(name = "datas")List<ChatSingleItem> datas,
			@JSONField(name = "total")Long chatcount){
		this.chat_Id = chat_Id;
		this.cur_count = cur_count;
		this.repost_count = repost_count;
		this.repost_user_name = repost_user_name;
		this.user_name = user_name;
		this.is_new = is_new;
		this.new_msg = new_msg;
		this.is_repost = is_repost;
		this.is_untrack = is_untrack;
		// The parsed list is stored as given, and getChatingItemList returns this same list
		// object.
		this.chatingItemList = datas;
		this.chatCount = chatcount;
	}
	
	
	public long getChat_Id() {
		return chat_Id;
	}
	public void setChat_Id(long chat_Id) {
		this.chat_Id = chat_Id;
	}
	public String getRepost_user_name() {
		return repost_user_name;
	}
	public void setRepost_user_name(String repost_user_name) {
		this.repost_user_name = repost_user_name;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public boolean isIs_new() {
		return is_new;
	}
	public void setIs_new(boolean is_new) {
		this.is_new = is_new;
	}
	public long getNew_msg() {
		return new_msg;
	}
	public void setNew_msg(long new_msg) {
		this.new_msg = new_msg;
	}
	public boolean isIs_repost() {
		return is_repost;
	}
	public void setIs_repost(boolean is_repost) {
		this.is_repost = is_repost;
	}
	/**
	 * Returns the int value read from is_untrack, not a boolean.
	 */
	public int isIs_untrack() {
		return is_untrack;
	}
	public void setIs_untrack(int is_untrack) {
		this.is_untrack = is_untrack;
	}
	public List<ChatSingleItem> getChatingItemList() {
		return chatingItemList;
	}
	public void setChatingItemList(List<ChatSingleItem> chatingItemList) {
		this.chatingItemList = chatingItemList;
	}
	public long getCur_count() {
		return cur_count;
	}
	public void setCur_count(long cur_count) {
		this.cur_count = cur_count;
	}
	public long getRepost_count() {
		return repost_count;
	}
	public void setRepost_count(long repost_count) {
		this.repost_count = repost_count;
	}
	
	
	/**
	 * Prints every field, including each nested chat item through its own toString.
	 */
	@Override
	public String toString() {
		return "ChatListItem [chat_Id=" + chat_Id + ", cur_count=" + cur_count + ", repost_count=" + repost_count + ", repost_user_name=" + repost_user_name + ", user_name=" + user_name + ", is_new=" + is_new + ", new_msg=" + new_msg + ", is_repost=" + is_repost + ", is_untrack=" + is_untrack + ", chatingItemList="
				+ chatingItemList + ", chatCount=" + chatCount + "]";
	}
}
