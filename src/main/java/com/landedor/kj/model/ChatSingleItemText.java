/*
 * Body of one chat entry, filled by fastjson through the annotated constructor from the keys id,
 * content, time, is_delete, pic and is_report. Pictures arrive here as a plain string array,
 * unlike LiuyanDetailItem, which parses its 'pic' key into ChatSingleItemTextPic objects.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Arrays;

/**
 * @Description  聊天条目信息
 */
public class ChatSingleItemText {
	/** 消息Id*/
	private long text_Id;
	/** 消息正文 */
	private String text_content;
	/** 留言时间 */
	private String text_time;
	/** 是否删除 */
	private int is_delete;
	/** 留言PicList*/
	private String[] textPics;
	/**  是否举报*/
	private int is_report;
	
	
	
	/**
	 * Keeps the given array reference with no copy, so getTextPics exposes the same array that was
	 * passed in.
	 */
	@JSONCreator
	public ChatSingleItemText(@JSONField(name = "id")long text_Id,
			@JSONField(name = "content")String text_content,
			@JSONField(name = "time")String text_time,
			@JSONField(name = "is_delete")int is_delete,
			@JSONField(name = "pic")String[] textPics,
			@JSONField(name = "is_report")int is_report){
		this.text_Id = text_Id;
		this.text_content = text_content;
		this.text_time = text_time;
		this.is_delete = is_delete;
		this.textPics = textPics;
		this.is_report = is_report;
	}
	
	
	
	
	public long getText_Id() {
		return text_Id;
	}
	public void setText_Id(long text_Id) {
		this.text_Id = text_Id;
	}
	public String getText_content() {
		return text_content;
	}
	public void setText_content(String text_content) {
		this.text_content = text_content;
	}
	public String getText_time() {
		return text_time;
	}
	public void setText_time(String text_time) {
		this.text_time = text_time;
	}
	public int getIs_delete() {
		return is_delete;
	}
	public void setIs_delete(int is_delete) {
		this.is_delete = is_delete;
	}
	public String[] getTextPics() {
		return textPics;
	}
	public void setTextPics(String[] textPics) {
		this.textPics = textPics;
	}
	public int getIs_report() {
		return is_report;
	}
	public void setIs_report(int is_report) {
		this.is_report = is_report;
	}
	
	
	
	/**
	 * Arrays.toString prints the picture strings by content rather than as an array identity hash;
	 * a null array prints as null.
	 */
	@Override
	public String toString() {
		return "ChatSingleItemText [text_Id=" + text_Id + ", text_content=" + text_content + ", text_time=" + text_time + ", is_delete=" + is_delete + ", textPics=" + Arrays.toString(textPics) + ", is_report=" + is_report + "]";
	}
}
