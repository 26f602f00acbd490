/*
 * Translates between the short type codes used in requests, such as "shaitu" or "riji", and their
 * Chinese display labels, server path segments, and the model and adapter classes for each topic
 * type. Each method is an independent chain of equals checks on its argument and returns null for
 * anything unmatched. A null argument throws NullPointerException, because equals is called on it.
 */
package com.landedor.utils;

import com.landedor.model.Item;
import com.landedor.model.MeituZhuanti;
import com.landedor.model.QianmingZhuanti;
import com.landedor.model.RijiZhuanti;
import com.landedor.model.TouxiangZhuanti;
import com.landedor.model.WangmingZhuanti;
import com.landedor.ui.adapter.zhuanti.MeituZhuantiAdapter;
import com.landedor.ui.adapter.zhuanti.QianmingZhuantiAdapter;
import com.landedor.ui.adapter.zhuanti.RijiZhuantiAdapter;
import com.landedor.ui.adapter.zhuanti.TouxiangZhuantiAdapter;
import com.landedor.ui.adapter.zhuanti.WangmingZhuantiAdapter;

public class TypeUtils {
	/**
	 * Covers ten codes. "zipai", "bizhi" and "qqpifu" have labels here but no entry in getType, so
	 * getType(getTypeName(x)) is null for those three.
	 */
	public static String getTypeName(String type) {
		if (type.equals("shaitu")) {
			return "美图";
		} else if (type.equals("hot")) {
			return "最热门";
		} else if (type.equals("new")) {
			return "最新";
		} else if (type.equals("riji")) {
			return "日记";
		} else if (type.equals("touxiang")){
			return "头像";
		} else if (type.equals("qianming")){
			return "签名";
		} else if (type.equals("wangming")){
			return "网名";
		} else if (type.equals("zipai")) {
			return "自拍";
		} else if (type.equals("bizhi")) {
			return "壁纸";
		} else if (type.equals("qqpifu")) {
			return "QQ皮肤";
		}
		return null;
	}
	
	/**
	 * Inverse of getTypeName for the seven labels it maps back; any other label, including those
	 * for zipai, bizhi and qqpifu, gives null.
	 */
	public static String getType(String typeName){
		if (typeName.equals("美图")){
			return "shaitu";
		} else if (typeName.equals("最热门")){
			return "hot";
		} else if (typeName.equals("最新")){
			return "new";
		} else if (typeName.equals("日记")){
			return "riji";
		} else if (typeName.equals("头像")){
			return "touxiang";
		}  else if (typeName.equals("签名")){
			return "qianming";
		} else if (typeName.equals("网名")){
			return "wangming";
		}
		return null;
	}
	
	/**
	 * Some codes take a "qq" prefix in the site path: "touxiang" becomes "qqtouxiang", while riji,
	 * shaitu, bizhi and zipai pass through unchanged.
	 */
	public static String getUrlType(String type) {
		if (type.equals("qianming")){
			return "qqqianming";
		} else if (type.equals("wangming")){
			return "qqwangming";
		} else if (type.equals("riji")) {
			return "riji";
		} else if (type.equals("shaitu")) {
			return "shaitu";
		} else if (type.equals("bizhi")) {
			return "bizhi";
		} else if (type.equals("touxiang")) {
			return "qqtouxiang";
		} else if (type.equals("zipai")) {
			return "zipai";
		}
		return null;
	}
	
	/**
	 * Joins GEXING_BASEURL, the mapped path segment and the item id, so type "qianming" with id 42
	 * gives the base followed by "qqqianming/42.html".
	 */
	public static String getItemUrl(String type, Item item){
		return UrlUtils.GEXING_BASEURL + getUrlType(type)+ "/" + item.getId() + ".html";
	}
	
	/**
	 * getModelClass and getAdapterModelClass accept the same five codes, so a model class always
	 * has a matching adapter class.
	 */
	public static Class getModelClass(String type) {
		if (type.equals("shaitu")) {
			return MeituZhuanti.class;
		} else if (type.equals("riji")) {
			return RijiZhuanti.class;
		} else if (type.equals("touxiang")) {
			return TouxiangZhuanti.class;
		}  else if (type.equals("qianming")) {
			return QianmingZhuanti.class;
		} else if (type.equals("wangming")) {
			return WangmingZhuanti.class;
		}
		return null;
	}
	
	public static Class getAdapterModelClass(String type) {
		if (type.equals("shaitu")) {
			return MeituZhuantiAdapter.class;
		} else if (type.equals("riji")) {
			return RijiZhuantiAdapter.class;
		} else if (type.equals("touxiang")) {
			return TouxiangZhuantiAdapter.class;
		}  else if (type.equals("qianming")) {
			return QianmingZhuantiAdapter.class;
		} else if (type.equals("wangming")) {
			return WangmingZhuantiAdapter.class;
		}
		return null;
	}
}
