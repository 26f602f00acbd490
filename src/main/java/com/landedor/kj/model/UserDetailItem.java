/*
 * Built by fastjson through the annotated constructor; Serializable, so Intent extras can carry
 * it.
 */
package com.landedor.kj.model;

import com.alibaba.fastjson.annotation.JSONCreator;

import java.io.Serializable;

/**
 * Has no fields yet, so whatever its object holds is dropped on parsing.
 */
public class UserDetailItem implements Serializable {
	@JSONCreator
	public UserDetailItem() {}
}
