/*
 * Part of a small replacement for the image loader, written for this project.
 * Told about each network load: loadCount() when it starts, sendTime(ms) when it succeeds, sendUrl(url) when it fails.
 */
package com.nostra13.universalimageloader.core.assist;

public interface TimeListener {
	void loadCount();

	void sendTime(long durationTime);

	void sendUrl(String url);
}
