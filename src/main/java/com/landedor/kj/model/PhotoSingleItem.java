/*
 * Pairs one PhotoZhuanjiItem, from the key "zhuanji", with the Photo list from the key "photo".
 * The constructor stores both references exactly as fastjson hands them over.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PhotoSingleItem {
	private PhotoZhuanjiItem zhuanji;
	/**
	 * Nothing ties this list's size to zhuanji_pic_num in the paired item; each value is kept as
	 * the JSON sent it.
	 */
	private List<Photo> photo;
	@JSONCreator
	public PhotoSingleItem(@JSONField(name="zhuanji") PhotoZhuanjiItem zhuanji,
			@JSONField(name="photo") List<Photo> photo) {
		this.zhuanji = zhuanji;
		this.photo = photo;
	}
	public PhotoZhuanjiItem getZhuanji() {
		return zhuanji;
	}
	public void setZhuanji(PhotoZhuanjiItem zhuanji) {
		this.zhuanji = zhuanji;
	}
	public List<Photo> getPhoto() {
		return photo;
	}
	public void setPhoto(List<Photo> photo) {
		this.photo = photo;
	}
	@Override
	public String toString() {
		return "PhotoSingleItem [zhuanji=" + zhuanji + ", photo=" + photo + "]";
	}
	
}
