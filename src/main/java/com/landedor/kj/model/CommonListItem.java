/*
 * Plain list entry that pairs display text with an editable flag, both set in the constructor and
 * changeable afterwards through setters; unlike the other models it carries no JSON mapping.
 */
package com.landedor.kj.model;

/**
 * 通用list条目
 */

public class CommonListItem {

	private String mText;

	private boolean isEditable;

	public CommonListItem( String text, boolean editable) {
		mText = text;
		isEditable = editable;
	}

	public void setText(String text) {
		mText = text;
	}
	public void setEditable(boolean editable) {
		isEditable = editable;
	}

	public String getText() {
		return mText;
	}
	public boolean isEditable() {
		return isEditable;
	}

	@Override
	public String toString() {
		return "CommonListItem [mText=" + mText + ", isEditable=" + isEditable + "]";
	}
}
