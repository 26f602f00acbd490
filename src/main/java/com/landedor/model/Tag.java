/*
 * Label with a name, a link and an optional image. Its getters never return null, and its identity
 * is the name alone.
 */
package com.landedor.model;

public class Tag {
	private String name;//标签名
	private String link;//标签链接
	private String image;//标签图片
	
	public Tag(String name,String link){
		this.name = name;
		this.link = link;
	}
	
	public Tag(String name,String link,String image){
		this.name = name;
		this.link = link;
		this.image = image;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setLink(String link) {
		this.link = link;
	}
	
	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public String getLink() {
		return link == null ? "" : link;
	}
	
	public String getImage() {
		return image == null ? "" : image;
	}

	/**
	 * Compares names only when o is exactly a Tag, so a subclass instance falls back to Object
	 * identity; a null name equals an empty one.
	 */
	@Override
	public boolean equals(Object o) {
		boolean isEqual = false;
		if (o.getClass().equals(Tag.class)) {
			isEqual = this.getName().equals(((Tag)o).getName());
		}else{
			isEqual = super.equals(o);
		}
		return isEqual;
	}

	/**
	 * Uses the same null-to-empty name as equals, so equal tags hash alike.
	 */
	@Override
	public int hashCode() {
		return getName().hashCode();
	}
	
}
