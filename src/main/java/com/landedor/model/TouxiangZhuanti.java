/*
 * Collection of Touxiang entries, naming Touxiang as the element type for any property.
 */
package com.landedor.model;

public class TouxiangZhuanti extends Zhuanti<Touxiang> {

	@Override
	public String getGenericsTypeName(String property) {
		return "com.landedor.model.Touxiang";
	}

}
