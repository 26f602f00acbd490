/*
 * Collection of Qianming entries, naming Qianming as the element type for any property.
 */
package com.landedor.model;

public class QianmingZhuanti extends Zhuanti<Qianming> {

	@Override
	public String getGenericsTypeName(String property) {
		return "com.landedor.model.Qianming";
	}
	
	
}
