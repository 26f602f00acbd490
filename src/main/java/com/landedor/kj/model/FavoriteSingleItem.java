/*
 * Wraps the FavoriteTypeItem that fastjson reads from the 'favorite_type' key through the
 * annotated constructor; the field stays null when that key is missing.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

public class FavoriteSingleItem {
	private FavoriteTypeItem favorite_type;
	
	
	
	@JSONCreator
	public FavoriteSingleItem(@JSONField(name = "favorite_type")FavoriteTypeItem favorite_type){
		this.favorite_type = favorite_type;
	}
	
	
	
	public FavoriteTypeItem getFavorite_type() {
		return favorite_type;
	}
	public void setFavorite_type(FavoriteTypeItem favorite_type) {
		this.favorite_type = favorite_type;
	}
	
	
	
	@Override
	public String toString() {
		return "FavoriteSingleItem [favorite_type=" + favorite_type + "]";
	}
}
