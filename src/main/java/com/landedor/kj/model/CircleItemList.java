/*
 * Top-level result for the circle screen: fastjson fills the search flag, search type, page number
 * and a list of CircleItemUser entries from the keys is_search, search_type, page_id and user
 * through the annotated constructor.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * @Description  circle界面最外层list
 */
public class CircleItemList {
	private int is_search;
	private String search_type;
	/**
	 * A primitive int, so it is 0 when page_id is absent.
	 */
	private int page_id;
	/** 用户列表*/
	private  List<CircleItemUser> user;
	
	
	@JSONCreator
	public CircleItemList(@JSONField(name = "is_search")int is_search,
			@JSONField(name = "search_type")String search_type,
			@JSONField(name = "page_id")int page_id,
			@JSONField(name = "user")List<CircleItemUser> user){
		this.is_search = is_search;
		this.search_type = search_type;
		this.page_id = page_id;
		this.user = user;
	}
	
	
	public int getIs_search() {
		return is_search;
	}
	public void setIs_search(int is_search) {
		this.is_search = is_search;
	}
	public String getSearch_type() {
		return search_type;
	}
	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}
	public int getPage_id() {
		return page_id;
	}
	public void setPage_id(int page_id) {
		this.page_id = page_id;
	}
	public List<CircleItemUser> getUser() {
		return user;
	}
	public void setUser(List<CircleItemUser> user) {
		this.user = user;
	}
	
	
	/**
	 * Each user's text comes from the list's own toString.
	 */
	@Override
	public String toString() {
		return "CircleItemList [is_search=" + is_search + ", search_type=" + search_type + ", page_id=" + page_id + ", user=" + user + "]";
	}
}
