/*
 * Adds a title string to Item for the models that show one.
 */
package com.landedor.model;

public class TitleItem extends Item {
	protected String title;//标题
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
