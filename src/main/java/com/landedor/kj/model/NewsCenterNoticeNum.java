/*
 * Holds five int counters that fastjson parses from a JSON object, with a getter and setter for
 * each. The JSON keys differ from the field names, so the mapping between them lives only in the
 * constructor's annotations.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class NewsCenterNoticeNum {
	private int new_notice_num;

	private int new_fans_num;

	/**
	 * Filled from the key "news_total_num", with an s, unlike the "new_" prefix of the other keys;
	 * it is stored as sent and is not computed from the other four counters.
	 */
	private int new_total_num;

	private int new_leaveword;

	private int new_comment;

	/**
	 * For example, {"new_notice":2,"new_fans":1} yields new_notice_num 2, new_fans_num 1, and 0 in
	 * the three counters whose keys are absent.
	 */
	@JSONCreator
	public NewsCenterNoticeNum(@JSONField(name = "new_notice") int new_notice_num,
			@JSONField(name = "new_fans") int new_fans_num,
			@JSONField(name = "news_total_num") int news_total_num,
			@JSONField(name = "new_leaveword") int new_leaveword,
			@JSONField(name = "new_comment") int new_comment) {
		this.new_notice_num = new_notice_num;
		this.new_fans_num = new_fans_num;
		this.new_total_num = news_total_num;
		this.new_leaveword = new_leaveword;
		this.new_comment = new_comment;
	}

	public int getNew_comment() {
		return new_comment;
	}

	public void setNew_comment(int new_comment) {
		this.new_comment = new_comment;
	}

	public int getNew_notice_num() {
		return new_notice_num;
	}

	public void setNew_notice_num(int new_notice_num) {
		this.new_notice_num = new_notice_num;
	}

	public int getNew_fans_num() {
		return new_fans_num;
	}

	public void setNew_fans_num(int new_fans_num) {
		this.new_fans_num = new_fans_num;
	}

	public int getNew_total_num() {
		return new_total_num;
	}

	public void setNew_total_num(int new_total_num) {
		this.new_total_num = new_total_num;
	}

	public int getNew_leaveword() {
		return new_leaveword;
	}

	public void setNew_leaveword(int new_leaveword) {
		this.new_leaveword = new_leaveword;
	}

	@Override
	public String toString() {
		return "NewsCenterNoticeNum [new_notice_num=" + new_notice_num
				+ ", new_fans_num=" + new_fans_num + ", new_total_num="
				+ new_total_num + ", new_leaveword=" + new_leaveword
				+ ", new_comment=" + new_comment + "]";
	}

}
