package com.landedor.kj.ui.single;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landedor.bizhi.ui.R;
import com.landedor.kj.ui.base.KJBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the page named by the "url" of the JSON text in "data", with its "title".
 */
public class WebViewActivity extends KJBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_webview);
		findImageButtonById(R.id.kj_webview_ib_back).setOnClickListener(this);
		WebView wv = (WebView) findViewById(R.id.kj_webview_wv);
		// JavaScript is on, so scripted pages run as they would in a browser.
		wv.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link taps inside this WebView instead of handing them to
		// another app.
		wv.setWebViewClient(new WebViewClient());
		try {
			JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
			// optString leaves the title empty when it is missing. getString on url throws
			// instead, which skips the load and goes to exception.
			findTextViewById(R.id.kj_webview_tv_title).setText(data.optString("title"));
			wv.loadUrl(data.getString("url"));
		} catch (JSONException e) {
			exception(e);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.kj_webview_ib_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		WebView wv = (WebView) findViewById(R.id.kj_webview_wv);
		// Back walks the WebView's own history first and only leaves the screen when there is
		// none; the on-screen back button takes the same path.
		if (wv.canGoBack()) {
			wv.goBack();
			return;
		}
		super.onBackPressed();
	}
}
