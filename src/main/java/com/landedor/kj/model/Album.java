/*
 * Album record that fastjson builds through the annotated constructor, which maps the zhuanji_*
 * and is_default keys onto fields. A second constructor builds a local entry that carries a
 * drawable resource id instead of a cover, a privacy value and a default flag, so those stay null
 * or zero. The three constants name privacy values.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 相册
 */
public class Album implements Serializable {
	public static final String ALBUM_PRIVACY_ALL = "all"; //公开相册
	public static final String ALBUM_PRIVACY_FANS = "fans"; //粉丝
	public static final String ALBUM_PRIVACY_NONE = "none"; //仅自己相册
	private long id;
	private String name;
	private int count;
	private String coverUrl;
	private String privacy;
	private int isDefault;//是否为默认相册
	/**
	 * Set only by the four-argument constructor or by setDrawable; the JSON constructor leaves it
	 * at 0.
	 */
	private int drawable;


	/**
	 * fastjson calls this with values taken by key, so any renamed key must still match the
	 * payload; the cover argument fills coverUrl.
	 */
	@JSONCreator
	public Album(@JSONField(name = "zhuanji_id")long id,
			@JSONField(name = "zhuanji_name")String name,
			@JSONField(name = "zhuanji_pic_num")int count,
			@JSONField(name = "zhuanji_cover_url")String cover,
			@JSONField(name = "zhuanji_allow_visit")String privacy,
			@JSONField(name = "is_default")int isdefault
			) {
		this.id = id;
		this.name = name;
		this.count = count;
		this.coverUrl = cover;
		this.privacy = privacy;
		this.isDefault = isdefault;
	}
	
	/**
	 * Local constructor: coverUrl and privacy stay null and isDefault stays 0.
	 */
	public Album(long id, String name, int count, int drawable) {
		this.id = id;
		this.name = name;
		this.count = count;
		this.drawable = drawable;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	/**
	 * The cover accessors read and write coverUrl despite their shorter name.
	 */
	public void setCover(String cover) {
		this.coverUrl = cover;
	}

	public String getCover() {
		return coverUrl;
	}

	public String getPrivacy() {
		return privacy;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setDrawable(int res) {
		this.drawable = res;
	}
	
	public int getDrawable() {
		return drawable;
	}
	
	/**
	 * isDefault is left out of the output.
	 */
	@Override
	public String toString() {
		return "Album [id=" + id + ", name=" + name + ", count=" + count + ", coverUrl=" + coverUrl + ", privacy=" + privacy + ", drawable=" + drawable + "]";
	}
}
