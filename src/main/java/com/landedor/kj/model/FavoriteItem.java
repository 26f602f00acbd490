/*
 * fastjson creates it through the @JSONCreator no-argument constructor shown.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;

/**
 * Has no fields yet, so whatever its object holds is dropped on parsing.
 */
public class FavoriteItem {
	@JSONCreator
	public FavoriteItem() {}
}
