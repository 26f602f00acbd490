/* Part of a small replacement for the image loader, written for this project: FIFO = tasks run in order given. */
package com.nostra13.universalimageloader.core.assist;

/**
 * Only FIFO here; the library also offers LIFO.
 */
public enum QueueProcessingType {
	FIFO
}
