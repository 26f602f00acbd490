/*
 * Adds an image list and an image count to the titled item, and reports the element type of that
 * list by property name.
 */
package com.landedor.model;

import com.landedor.inter.GenericsType;
import com.landedor.utils.DebugUtils;

import java.util.ArrayList;

public class ImageItem extends TitleItem implements GenericsType{
	protected int image_count;
	protected ArrayList<String> image_array;
	
	@Override
	public String getGenericsTypeName(String property) {
		if(property.equals("image_array")){
			return "java.lang.String";
		}
		return null;
	}
	
	/**
	 * Logs the exception and returns null instead of throwing when the list is null or the
	 * position is out of range, for example position 5 in a two-entry list.
	 */
	public String getImageInPosition(int position){
		String image = null;
		try{
			image = image_array.get(position);
		}catch(Exception e){
			DebugUtils.exception(e);
		}
		return image;
	}
	
	public int getImage_count() {
		return image_count;
	}
	public void setImage_count(int image_count) {
		this.image_count = image_count;
	}
	public ArrayList<String> getImage_array() {
		return image_array;
	}
	public void setImage_array(ArrayList<String> list) {
		this.image_array = list;
	}

}
