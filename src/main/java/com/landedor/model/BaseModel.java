/*
 * Empty common parent that makes every extending model Serializable.
 */
package com.landedor.model;

import java.io.Serializable;

public class BaseModel implements Serializable{
	
}
