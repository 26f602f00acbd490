/*
 * Builds the app's address table at class load. Host and base addresses go through local, which
 * moves them onto the server named by the gexing.server system property. The page fields are
 * copied from UrlUtils unchanged. initUrls can be called again to rebuild every field.
 */
package com.landedor.config;

import com.landedor.utils.UrlUtils;

import gexing.ui.framework.interfacedata.DomainNameDefaultConfig;

/**
 * The server addresses in use. They default to the constants of UrlUtils and DomainNameDefaultConfig;
 * the system property "gexing.server" (for instance http://127.0.0.1:8080) points every one of them at
 * that one server, each host kept apart as the first part of the path.
 */
public class Urls {
	public static final String SERVER_PROPERTY = "gexing.server";
	public static final String SSO_DEFAULT = "http://sso.service.example";
	public static final String ANALYTICS_DEFAULT = "http://ic.analytics.demoapp.example/cl.php";

	/**
	 * Not final, so a later initUrls call can reassign every address.
	 */
	public static String BASEURL, UPLOAD_BASEURL, GEXING_BASEURL, LOGIN_BASEURL;
	public static String ANDROID_PAGE, ANDROID_PAGE_COMMENT, ANDROID_PAGE_PUBLISH, ANDROID_PAGE_MUSIC,
			ANDROID_PAGE_HUDONG, ANDROID_UPLOAD_PAGE, ANDROID_PAGE_NOTICE, ANDROID_PAGE_EXCEPTION, ANDROID_PAGE_TUCAO,
			GEXING_PAGE;
	public static String SSO_GEXING_COM, Z_MOBILE_GEXING_COM, T_MOBILE_GEXING_COM, UPLOAD_GEXING_COM,
			UPLOAD_ZXH_GEXING_COM, PULL_NEWS_COM;
	public static String SSO, ANALYTICS;

	static {
		initUrls();
	}

	public static void initUrls() {
		BASEURL = local(UrlUtils.BASEURL);
		UPLOAD_BASEURL = local(UrlUtils.UPLOAD_BASEURL);
		GEXING_BASEURL = local(UrlUtils.GEXING_BASEURL);
		LOGIN_BASEURL = local(UrlUtils.LOGIN_BASEURL);
		// Page fields skip local and keep the UrlUtils values whatever the property says.
		ANDROID_PAGE = UrlUtils.ANDROID_PAGE;
		ANDROID_PAGE_COMMENT = UrlUtils.ANDROID_PAGE_COMMENT;
		ANDROID_PAGE_PUBLISH = UrlUtils.ANDROID_PAGE_PUBLISH;
		ANDROID_PAGE_MUSIC = UrlUtils.ANDROID_PAGE_MUSIC;
		ANDROID_PAGE_HUDONG = UrlUtils.ANDROID_PAGE_HUDONG;
		ANDROID_UPLOAD_PAGE = UrlUtils.ANDROID_UPLOAD_PAGE;
		ANDROID_PAGE_NOTICE = UrlUtils.ANDROID_PAGE_NOTICE;
		ANDROID_PAGE_EXCEPTION = UrlUtils.ANDROID_PAGE_EXCEPTION;
		ANDROID_PAGE_TUCAO = UrlUtils.ANDROID_PAGE_TUCAO;
		GEXING_PAGE = UrlUtils.GEXING_PAGE;
		SSO_GEXING_COM = local(DomainNameDefaultConfig.SSO_GEXING_COM);
		Z_MOBILE_GEXING_COM = local(DomainNameDefaultConfig.Z_MOBILE_GEXING_COM);
		T_MOBILE_GEXING_COM = local(DomainNameDefaultConfig.T_MOBILE_GEXING_COM);
		UPLOAD_GEXING_COM = local(DomainNameDefaultConfig.UPLOAD_GEXING_COM);
		UPLOAD_ZXH_GEXING_COM = local(DomainNameDefaultConfig.UPLOAD_ZXH_GEXING_COM);
		PULL_NEWS_COM = local(DomainNameDefaultConfig.PULL_NEWS_COM);
		SSO = local(SSO_DEFAULT);
		ANALYTICS = local(ANALYTICS_DEFAULT);
	}

	/** "http://host/path" becomes "<server>/host/path" when the setting is given. */
	private static String local(String url) {
		// Read on every call, so a property set after class load takes effect only once initUrls
		// runs again.
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		return server + "/" + url.substring(url.indexOf("://") + 3);
	}
}
