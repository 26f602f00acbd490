/*
 * Keeps three cookie parts; only uc is derived from a header string, and getCookie gives it back
 * with a trailing semicolon.
 */
package com.landedor.model;

import com.landedor.utils.StringUtils;

import java.io.Serializable;

public class Cookie implements Serializable{

	private String uc;
	private String ui;
	private String us;
	
	/**
	 * Keeps only the text before the first semicolon, so "a=1; path=/" gives "a=1"; blank input
	 * leaves uc unchanged.
	 */
	public void setCookie(String cookie){
		if(StringUtils.isNotBlank(cookie)){
			int end = cookie.indexOf(";");
			uc = end >= 0 ? cookie.substring(0, end) : cookie;
		}
	}
	
	public String getUs() {
		return us;
	}
	public void setUs(String us) {
		this.us = us;
	}
	public String getUi() {
		return ui;
	}
	public void setUi(String ui) {
		this.ui = ui;
	}
	public String getUc() {
		return uc;
	}
	public void setUc(String uc) {
		this.uc = uc;
	}

	public String getCookie(){
		return StringUtils.isNotBlank(uc) ? uc + ";" : "";
	}
	
	public void clear() {
		uc = null;
		ui = null;
		us = null;
	}
	
}
