package com.nostra13.universalimageloader.core.assist;

/** Part of a small replacement for the image loader, written for this project: FIFO = tasks run in order given. */
public enum QueueProcessingType {
	FIFO
}
