/* Part of a small replacement for the image loader, written for this project: how one image is shown. */
package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.TimeListener;

public class DisplayImageOptions {
	int stubImage;
	int imageForEmptyUri;
	int imageOnFail;
	boolean cacheInMemory;
	boolean cacheOnDisc;
	TimeListener timer;

	public static class Builder {
		private final DisplayImageOptions o = new DisplayImageOptions();

		public Builder showStubImage(int resId) {
			o.stubImage = resId;
			return this;
		}
		public Builder showImageForEmptyUri(int resId) {
			o.imageForEmptyUri = resId;
			return this;
		}
		public Builder showImageOnFail(int resId) {
			o.imageOnFail = resId;
			return this;
		}
		public Builder setTimer(TimeListener timer) {
			o.timer = timer;
			return this;
		}
		public Builder cacheInMemory() {
			o.cacheInMemory = true;
			return this;
		}
		public Builder cacheOnDisc() {
			o.cacheOnDisc = true;
			return this;
		}
		/** Images are always decoded at full size (NONE). */
		public Builder imageScaleType(ImageScaleType type) {
			return this;
		}
		public DisplayImageOptions build() {
			// Returns the builder's own instance, so later builder calls change it; the library
			// builds a new object each time.
			return o;
		}
	}
}
