/*
 * Has no members of its own; text, counts and author come from TextItem.
 */
package com.landedor.model;

public class Qianming extends TextItem {
	
}
