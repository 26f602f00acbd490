/*
 * Declares one call that derives a result-set name from JSON text.
 */
package com.landedor.inter;

/**
 * @Description  获取泛型的结果集名称
 */
public interface GenericsType {

	public String getGenericsTypeName(String jsonString);
}
