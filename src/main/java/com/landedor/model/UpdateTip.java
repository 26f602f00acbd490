/*
 * Pairs a text id with an image id, using -1 for an id that was not set.
 */
package com.landedor.model;

public class UpdateTip {
	private int textId = -1;
	private int imageId = -1;
	
	public UpdateTip(int textId,int imageId) {
		this.textId = textId;
		this.imageId = imageId;
	}
	
	/**
	 * Leaves textId at its default of -1, so getText returns -1.
	 */
	public UpdateTip(int imageId) {
		this.imageId = imageId;
	}
	
	public void setText(int textId) {
		this.textId = textId;
	}
	
	public int getText() {
		return textId;
	}

	public void setImage(int imageId) {
		this.imageId = imageId;
	}
	
	public int getImage() {
		return imageId;
	}
	
}
