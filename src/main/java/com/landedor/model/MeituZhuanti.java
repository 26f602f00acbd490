/*
 * Collection of Shaitu entries, naming Shaitu as the element type for any property.
 */
package com.landedor.model;

public class MeituZhuanti extends Zhuanti<Shaitu> {

	@Override
	public String getGenericsTypeName(String property) {
		return "com.landedor.model.Shaitu";
	}

}
