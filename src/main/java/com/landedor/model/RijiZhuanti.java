/*
 * Collection of Riji entries, naming Riji as the element type for any property.
 */
package com.landedor.model;

public class RijiZhuanti extends Zhuanti<Riji> {

	@Override
	public String getGenericsTypeName(String property) {
		return "com.landedor.model.Riji";
	}

}
