/*
 * Message-thread summary that fastjson builds through the annotated constructor: the id and flags,
 * the sender and receiver names and uids, and the thread's entries as LiuyanSingleItem objects
 * from 'datas'. The constructor's parameter order differs from the field order. Parsing is
 * unaffected because fastjson matches by JSONField name, but direct Java callers must follow the
 * parameter order. The rest are accessors.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LiuyanItem {
	
	private String id;
	private int new_msg;
	private int is_new;
	private String liuyanren_name;
	private List<LiuyanSingleItem> datas;
	private int is_privacy;
	/**
	 * from_uid and to_uid are primitive longs, so they are 0 when absent.
	 */
	private long from_uid;
	private long to_uid;
	private String to_liuyanren_name;
	
	
	/**
	 * A direct call reads new LiuyanItem(id, new_msg, is_new, is_privacy, liuyanren_name,
	 * to_liuyanren_name, from_uid, to_uid, datas), with is_privacy fourth even though it is stored
	 * after datas.
	 */
	@JSONCreator
	public LiuyanItem(@JSONField(name = "id")String id,
			@JSONField(name = "new_msg")int new_msg,
			@JSONField(name = "is_new") int is_new,
			@JSONField(name = "is_privacy") int is_privacy,
			@JSONField(name="liuyanren_name")String liuyanren_name,
			@JSONField(name="to_liuyanren_name")String to_liuyanren_name,
			@JSONField(name="from_uid") long from_uid,
			@JSONField(name="to_uid") long to_uid,
			@JSONField(name = "datas")List<LiuyanSingleItem> datas){
		this.id = id;
		this.new_msg = new_msg;
		this.is_new = is_new;
		this.liuyanren_name = liuyanren_name;
		this.datas = datas;
		this.is_privacy = is_privacy;
		this.from_uid = from_uid;
		this.to_uid = to_uid;
		this.to_liuyanren_name = to_liuyanren_name;
	}
	
	
	public String getTo_liuyanren_name() {
		return to_liuyanren_name;
	}
	public void setTo_liuyanren_name(String to_liuyanren_name) {
		this.to_liuyanren_name = to_liuyanren_name;
	}
	public long getFrom_uid() {
		return from_uid;
	}
	public void setFrom_uid(long from_uid) {
		this.from_uid = from_uid;
	}
	public long getTo_uid() {
		return to_uid;
	}
	public void setTo_uid(long to_uid) {
		this.to_uid = to_uid;
	}
	public int getIs_privacy() {
		return is_privacy;
	}
	public void setIs_privacy(int is_privacy) {
		this.is_privacy = is_privacy;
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
	public String getLiuyanren_name() {
		return liuyanren_name;
	}
	public void setLiuyanren_name(String liuyanren_name) {
		this.liuyanren_name = liuyanren_name;
	}
	public List<LiuyanSingleItem> getDatas() {
		return datas;
	}
	public void setDatas(List<LiuyanSingleItem> datas) {
		this.datas = datas;
	}
	
	
	/**
	 * Prints only id, the counters, is_privacy, liuyanren_name and datas; the uids and
	 * to_liuyanren_name are left out.
	 */
	@Override
	public String toString() {
		return "LiuyanItem [id=" + id + ", new_msg=" + new_msg + ", is_new=" + is_new + ", is_privacy=" + is_privacy + ", liuyanren_name=" + liuyanren_name + ", datas=" + datas + "]";
	}
}
