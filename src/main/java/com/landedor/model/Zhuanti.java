/*
 * A topic made of an id, title, type, image and an ArrayList whose element type T is fixed by
 * whoever declares it, as in Zhuanti<Shaitu> or Zhuanti<Riji>. Each zhuanti adapter copies getList
 * into a new LinkedHashSet, so the list must be set to a non-null value before such an adapter is
 * built, or that copy throws.
 */
package com.landedor.model;

import com.landedor.inter.GenericsType;

import java.util.ArrayList;

/**
 * A topic gathering items of one type; subclasses name the element type of list.
 */
public class Zhuanti<T> extends BaseModel implements GenericsType {
	private long id;
	private String title;
	private String type;
	private String image;
	private ArrayList<T> list;

	/**
	 * The topic list carries no items, so no element type is named here.
	 */
	@Override
	public String getGenericsTypeName(String property) {
		return null;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public ArrayList<T> getList() {
		return list;
	}
	public void setList(ArrayList<T> list) {
		this.list = list;
	}
}
