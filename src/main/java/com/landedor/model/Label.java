/*
 * A label that carries only a name, set and read through accessors.
 */
package com.landedor.model;

public class Label extends BaseModel {
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
