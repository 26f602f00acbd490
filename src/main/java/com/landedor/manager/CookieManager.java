/*
 * Holds the single current Cookie for the process; setUc and clear change it and then persist it
 * through MainService.storeObj under Configs.COOKIE.
 */
package com.landedor.manager;

import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.Cookie;

public class CookieManager {

	// 声明一个静态私有的类实例,通过单例模式修饰
	private static CookieManager instance = new CookieManager();
	private Cookie cookie;

	// 将构造函数修饰为private,禁止从外部建立该类的实例
	private CookieManager() {

	}

	public static CookieManager getInstance() {
		return instance;
	}

	public void setCookie(Cookie cookie) {
		this.cookie = cookie;
	}
	
	public Cookie getCookie(){
		return this.cookie;
	}

	public void setUc(String uc) {
		this.cookie.setCookie(uc);
		MainService.storeObj(Configs.COOKIE, cookie);
	}

	public String getUc() {
		if (cookie != null)
			return cookie.getCookie();

		// With no cookie yet, creates an empty one for setUc and clear to use, and returns an
		// empty string.
		this.cookie = new Cookie();
		return "";
	}
	
	public void clear(){
		cookie.clear();
		MainService.storeObj(Configs.COOKIE, cookie);
	}
}
