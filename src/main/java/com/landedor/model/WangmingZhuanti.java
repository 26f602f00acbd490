/*
 * Specialises Zhuanti to Wangming; getGenericsTypeName returns Wangming's class name whatever key
 * it receives.
 */
package com.landedor.model;

public class WangmingZhuanti extends Zhuanti<Wangming> {

	@Override
	public String getGenericsTypeName(String key) {
		return Wangming.class.getName();
	}

}
