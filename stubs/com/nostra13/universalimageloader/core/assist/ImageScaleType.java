package com.nostra13.universalimageloader.core.assist;

/** Part of a small replacement for the image loader, written for this project: NONE = decode at full size. */
public enum ImageScaleType {
	NONE
}
