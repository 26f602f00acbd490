/*
 * Passes one object to the activity with a given ID: add stores it, overwriting any earlier one
 * for that ID, and get hands it over once.
 */
package com.landedor.manager;

import java.util.HashMap;
import java.util.Map;

public class SendObjManager {

	// 声明一个静态私有的类实例,通过单例模式修饰
	private static SendObjManager instance = new SendObjManager();

	private Map<Integer, Object> map = new HashMap<Integer, Object>();
	// 将构造函数修饰为private,禁止从外部建立该类的实例
	private SendObjManager() {

	}

	public static SendObjManager getInstance() {
		return instance;
	}

	public void add(int actID, Object obj) {
		map.put(actID, obj);
	}

	public Object get(int actID) {
		// Removes as it reads, so a second get for the same ID returns null.
		return map.remove(actID);
	}
	
}
