/*
 * A fieldless type that fastjson builds with its no-arg constructor, dropping every parsed key.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;

public class OnlineItem {
	@JSONCreator
	public OnlineItem() {}
}
