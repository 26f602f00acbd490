/*
 * Describes one photo that fastjson parses from four string keys, plus an int position that no
 * JSON key supplies. Instances are Serializable, and toString prints all five fields.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Photo implements Serializable {
	/**
	 * The id is a String here, unlike the int and long ids in the other models, so comparisons
	 * must use equals.
	 */
	private String photo_id;
	private String photo_url;
	private String photo_name;
	private String photo_upload_time;
	/**
	 * This is not among the constructor parameters, so every parsed Photo starts at 0 and keeps
	 * that value until setPosition is called.
	 */
	private int position;
	
	@JSONCreator
	public Photo(@JSONField(name="photo_id") String photo_id,
			@JSONField(name="photo_url") String photo_url,
			@JSONField(name="photo_name") String photo_name,
			@JSONField(name="photo_upload_time") String photo_upload_time) {
		this.photo_id = photo_id;
		this.photo_url = photo_url;
		this.photo_name = photo_name;
		this.photo_upload_time = photo_upload_time;
	}

	public String getPhoto_id() {
		return photo_id;
	}

	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getPhoto_name() {
		return photo_name;
	}

	public void setPhoto_name(String photo_name) {
		this.photo_name = photo_name;
	}

	public String getPhoto_upload_time() {
		return photo_upload_time;
	}

	public void setPhoto_upload_time(String photo_upload_time) {
		this.photo_upload_time = photo_upload_time;
	}

	

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "Photo [photo_id=" + photo_id + ", photo_url=" + photo_url
				+ ", photo_name=" + photo_name + ", photo_upload_time="
				+ photo_upload_time + ", position=" + position + "]";
	}


}
