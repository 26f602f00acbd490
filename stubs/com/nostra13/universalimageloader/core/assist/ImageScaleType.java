/* Part of a small replacement for the image loader, written for this project: NONE = decode at full size. */
package com.nostra13.universalimageloader.core.assist;

/**
 * Only NONE here; the library also has EXACTLY and in-sample scale types.
 */
public enum ImageScaleType {
	NONE
}
