/*
 * Holds an id, a name and a picture count under the zhuanji_ prefix. fastjson fills them from keys
 * of the same names, and toString prints all three.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class PhotoZhuanjiItem {
	private int zhuanji_id;
	private String zhuanji_name;
	/**
	 * An int read as sent and not derived from any Photo list, so it may differ from the number of
	 * Photo objects delivered with it.
	 */
	private int zhuanji_pic_num;
	@JSONCreator
	public PhotoZhuanjiItem(@JSONField(name="zhuanji_id") int zhuanji_id,
			@JSONField(name="zhuanji_name") String zhuanji_name,
			@JSONField(name="zhuanji_pic_num") int zhuanji_pic_num) {
		this.zhuanji_id = zhuanji_id;
		this.zhuanji_name = zhuanji_name;
		this.zhuanji_pic_num = zhuanji_pic_num;
	}
	public int getZhuanji_id() {
		return zhuanji_id;
	}
	public void setZhuanji_id(int zhuanji_id) {
		this.zhuanji_id = zhuanji_id;
	}
	public String getZhuanji_name() {
		return zhuanji_name;
	}
	public void setZhuanji_name(String zhuanji_name) {
		this.zhuanji_name = zhuanji_name;
	}
	public int getZhuanji_pic_num() {
		return zhuanji_pic_num;
	}
	public void setZhuanji_pic_num(int zhuanji_pic_num) {
		this.zhuanji_pic_num = zhuanji_pic_num;
	}
	@Override
	public String toString() {
		return "PhotoZhuanjiItem [zhuanji_id=" + zhuanji_id + ", zhuanji_name="
				+ zhuanji_name + ", zhuanji_pic_num=" + zhuanji_pic_num + "]";
	}
	
}
