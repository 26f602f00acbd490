/*
 * String keys that MainService.storeObj and restoreObj use as file names under fileDir. Each key
 * is its own file, so two keys with the same value would overwrite each other's objects.
 */
package com.landedor.config;

/**
 * Keys under which MainService.storeObj keeps objects between runs.
 */
public class Configs {
	public static final String COOKIE = "cookie";
	public static final String BIZHI_LIST_STORE = "bizhi_list";
	public static final String PIFU_LIST_STORE = "pifu_list";
	public static final String FENZU_LIST_STORE = "fenzu_list";
	public static final String QIANMING_LIST_STORE = "qianming_list";
	public static final String RIJI_LIST_STORE = "riji_list";
	public static final String SHAITU_LIST_STORE = "shaitu_list";
	public static final String WANGMING_LIST_STORE = "wangming_list";
	public static final String ZIPAI_LIST_STORE = "zipai_list";
}
