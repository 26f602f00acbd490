/*
 * Serializable holder for three image source strings with getters and setters. It has no JSON
 * constructor, so a new instance has all three fields null until the setters run.
 */
package com.landedor.kj.model;

import java.io.Serializable;

public class PictureBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String originalSrc;
	private String bigSrc;
	private String src;

	public String getOriginalSrc() {
		return originalSrc;
	}

	public void setOriginalSrc(String originalSrc) {
		this.originalSrc = originalSrc;
	}

	public String getBigSrc() {
		return bigSrc;
	}

	public void setBigSrc(String bigSrc) {
		this.bigSrc = bigSrc;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
