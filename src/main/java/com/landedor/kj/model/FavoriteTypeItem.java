/*
 * Groups eight FavoriteItem entries, one per favorite category, and fastjson reads each from the
 * key of the same name through the annotated constructor. A category absent from the payload
 * leaves its field null, so a caller reading a getter must handle null. Each field has a matching
 * getter and setter, and toString prints all eight.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class FavoriteTypeItem {
	
	private FavoriteItem shaitu;
	private FavoriteItem zipai;
	private FavoriteItem bizhi;
	private FavoriteItem riji;
	private FavoriteItem qianming;
	private FavoriteItem wangming;
	private FavoriteItem touxiang;
	/**
	 * Kept separate from touxiang; each is read from its own key.
	 */
	private FavoriteItem singletouxiang;
	
	
	/**
	 * JSON keys and field names match one to one, so adding a category means adding a field, a
	 * constructor parameter with its JSONField name, accessors and a toString entry.
	 */
	@JSONCreator
	public FavoriteTypeItem(@JSONField(name = "shaitu")FavoriteItem shaitu,
			@JSONField(name = "zipai")FavoriteItem zipai,
			@JSONField(name = "bizhi")FavoriteItem bizhi,
			@JSONField(name = "riji")FavoriteItem riji,
			@JSONField(name = "qianming")FavoriteItem qianming,
			@JSONField(name = "wangming")FavoriteItem wangming,
			@JSONField(name = "touxiang")FavoriteItem touxiang,
			@JSONField(name = "singletouxiang")FavoriteItem singletouxiang){
		this.shaitu = shaitu;
		this.zipai = zipai;
		this.bizhi = bizhi;
		this.riji = riji;
		this.qianming = qianming;
		this.wangming = wangming;
		this.touxiang = touxiang;
		this.singletouxiang = singletouxiang;
	}
	
	
	public FavoriteItem getShaitu() {
		return shaitu;
	}
	public void setShaitu(FavoriteItem shaitu) {
		this.shaitu = shaitu;
	}
	public FavoriteItem getZipai() {
		return zipai;
	}
	public void setZipai(FavoriteItem zipai) {
		this.zipai = zipai;
	}
	public FavoriteItem getBizhi() {
		return bizhi;
	}
	public void setBizhi(FavoriteItem bizhi) {
		this.bizhi = bizhi;
	}
	public FavoriteItem getRiji() {
		return riji;
	}
	public void setRiji(FavoriteItem riji) {
		this.riji = riji;
	}
	public FavoriteItem getQianming() {
		return qianming;
	}
	public void setQianming(FavoriteItem qianming) {
		this.qianming = qianming;
	}
	public FavoriteItem getWangming() {
		return wangming;
	}
	public void setWangming(FavoriteItem wangming) {
		this.wangming = wangming;
	}
	public FavoriteItem getTouxiang() {
		return touxiang;
	}
	public void setTouxiang(FavoriteItem touxiang) {
		this.touxiang = touxiang;
	}
	public FavoriteItem getSingletouxiang() {
		return singletouxiang;
	}
	public void setSingletouxiang(FavoriteItem singletouxiang) {
		this.singletouxiang = singletouxiang;
	}
	
	
	/**
	 * Delegates to FavoriteItem's toString for each category; a null category prints as null.
	 */
	@Override
	public String toString() {
		return "FavoriteTypeItem [shaitu=" + shaitu + ", zipai=" + zipai + ", bizhi=" + bizhi + ", riji=" + riji + ", qianming=" + qianming + ", wangming=" + wangming + ", touxiang=" + touxiang + ", singletouxiang=" + singletouxiang + "]";
	}
}
