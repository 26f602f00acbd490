/*
 * Item with a text body and a second text field, text_ql, next to it.
 */
package com.landedor.model;

public class TextItem extends Item {

	protected String text;//说说文本
	protected String text_ql;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getText_ql() {
		return text_ql;
	}
	public void setText_ql(String text_ql) {
		this.text_ql = text_ql;
	}
	
	
}
