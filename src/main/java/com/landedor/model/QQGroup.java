/*
 * Adds the group number, kept as a string rather than a number, and the introduction text to the
 * title inherited from TitleItem.
 */
package com.landedor.model;

/**
 * A QQ group as the list server gives it: title, number and introduction.
 */
public class QQGroup extends TitleItem {
	private String number;
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	private String text;
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
