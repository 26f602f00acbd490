/*
 * A piece of music as a name and a url; RijiAdapter shows the name.
 */
package com.landedor.model;

public class Music extends BaseModel {
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	private String url;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
