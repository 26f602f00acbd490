/*
 * Sends GET requests through one lazily created AsyncHttpClient that every caller shares through
 * getInstance. Before each request it asks CookieManager for uc and, when there is one, sends it
 * as a Cookie header alongside the caller's context, URL and response handler.
 */
package com.landedor.app;

import android.content.Context;

import com.landedor.manager.CookieManager;
import com.landedor.utils.StringUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * One shared AsyncHttpClient; each request carries the user's uc cookie when there is one.
 */
public class GexingClient {
	private static GexingClient instance;
	private AsyncHttpClient client = new AsyncHttpClient();

	private GexingClient() {
	}

	/**
	 * Synchronized, so two threads asking at the same time still get the same single instance.
	 */
	public static synchronized GexingClient getInstance() {
		if (instance == null) {
			instance = new GexingClient();
		}
		return instance;
	}

	public void get(Context context, String url, AsyncHttpResponseHandler handler) {
		String uc = CookieManager.getInstance().getUc();
		// When isNotBlank rejects uc, headers stays null and no Cookie header is added at all.
		Header[] headers = StringUtils.isNotBlank(uc)
				? new Header[] { new BasicHeader("Cookie", uc) } : null;
		client.get(context, url, headers, null, handler);
	}
}
