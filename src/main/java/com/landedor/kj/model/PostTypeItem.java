/*
 * Wraps a single FavoriteTypeItem read from the key "post_type", so {"post_type":{...}} parses
 * into one object whose getter returns the inner item.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class PostTypeItem {
	private FavoriteTypeItem post_type;
	@JSONCreator
	public PostTypeItem(@JSONField(name="post_type") FavoriteTypeItem post_type) {
		this.post_type = post_type;
	}
	public FavoriteTypeItem getPost_type() {
		return post_type;
	}
	public void setPost_type(FavoriteTypeItem post_type) {
		this.post_type = post_type;
	}
	@Override
	public String toString() {
		return "PostTypeItem [post_type=" + post_type + "]";
	}
	
}
