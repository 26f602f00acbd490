/*
 * Checks for an update when opened: task 62 returns a JSON object whose version string is compared
 * with VERSION. Any other version, an older one included, counts as new and shows its content and
 * the download button. That button opens the stored url with whatever app handles it.
 */
package com.landedor.ui.single;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.ui.base.BaseActivity;
import com.landedor.model.Task;
import com.landedor.utils.UrlUtils;

import org.json.JSONObject;

/**
 * Asks the version check for the newest version; shows it with its notes and, when it is not
 * this one, a button that opens its download link.
 */
public class NewVersionActivity extends BaseActivity {
	/**
	 * Compared by exact string equality with the server's version, so "2.7" and "2.7.0" count as
	 * different.
	 */
	public static final String VERSION = "2.7";
	private static final int CHECK_VERSION = 62;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_version);
		findImageButtonById(R.id.new_version_ib_back).setOnClickListener(this);
		findButtonById(R.id.new_version_bt_download).setOnClickListener(this);
		new Task(actID, CHECK_VERSION, UrlUtils.checkVersion());
	}

	@Override
	public void refresh(Task task) {
		if (task.getTaskType() != CHECK_VERSION)
			return;
		// The spinner is hidden before parsing, so it also goes away when parsing fails.
		findProgressBarById(R.id.new_version_pb).setVisibility(View.GONE);
		try {
			// A missing "version" throws and lands in the catch, while a missing "url" or
			// "content" becomes an empty string through optString.
			JSONObject jo = new JSONObject(task.getReadStr());
			String version = jo.getString("version");
			url = jo.optString("url");
			if (VERSION.equals(version)) {
				findTextViewById(R.id.new_version_tv_version).setText("当前已是最新版本 " + version);
			} else {
				findTextViewById(R.id.new_version_tv_version).setText("发现新版本 " + version);
				findTextViewById(R.id.new_version_tv_content).setText(jo.optString("content"));
				findButtonById(R.id.new_version_bt_download).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			exception(e);
			findTextViewById(R.id.new_version_tv_version).setText("检查更新失败，请检查网络");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_version_ib_back:
			onBackPressed();
			break;
		case R.id.new_version_bt_download:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			break;
		}
	}
}
