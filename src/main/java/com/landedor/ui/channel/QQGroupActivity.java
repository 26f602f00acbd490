/*
 * Lists QQGroup items and fetches each page itself. newListTask requests a URL built from method,
 * label, page and type, parses the JSON array with Gson, and passes the result to refresh as a
 * type-0 Task. refresh hands type 0 to getList with the group store and adapter, and type 1 to
 * getListMore. Item details use QQGroupFinalActivity, and the write button opens
 * WriteQQGroupActivity, or the login screen when there is no user.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.app.GexingClient;
import com.landedor.bizhi.ui.R;
import com.landedor.config.Configs;
import com.landedor.logic.MainService;
import com.landedor.model.QQGroup;
import com.landedor.model.Task;
import com.landedor.ui.adapter.item.QQGroupAdapter;
import com.landedor.ui.itemfinal.QQGroupFinalActivity;
import com.landedor.ui.single.LoginActivity;
import com.landedor.ui.write.WriteQQGroupActivity;
import com.landedor.utils.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class QQGroupActivity extends ChannelActivity<QQGroup> {
	/**
	 * Replaced by the parsed list on each successful parse, so it holds only the last page
	 * received.
	 */
	ArrayList<QQGroup> group_list = new ArrayList<QQGroup>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, QQGroupFinalActivity.class, QQGroup.class);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_ib_write:
			onClickEvent(titlenav, true);
			if (MainService.user != null) {
				Intent intent = new Intent(this, WriteQQGroupActivity.class);
				startActivityForResult(intent, 5);

			} else {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivityForResult(intent, 7);
				animationForNew();

			}
			break;
		default:
			break;

		}
	}
	@Override
	protected void newListTask(){
		String url = UrlUtils.list(method,label,page,type);
		GexingClient.getInstance().get(this, url, new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				debug(content);
				Gson gson = new Gson();
				JSONArray json;
				try {
					// The set is built even when the status or body check fails, so a non-200
					// reply or a null body still reaches refresh as an empty type-0 Task.
					LinkedHashSet<QQGroup> set = new LinkedHashSet<QQGroup>();
					if (statusCode == 200 && content!=null) {
						json = new JSONArray(content);
						// The JSONArray is turned back into a string for Gson. Parsing it first
						// makes malformed text throw JSONException, which skips refresh.
						group_list = gson.fromJson(json.toString(), new TypeToken<ArrayList<QQGroup>>() {}.getType());
						// A LinkedHashSet keeps the server's order and drops entries that are
						// equal by QQGroup's equals and hashCode.
						set.addAll(group_list);
					}
					Task task = new Task();
					task.setTaskType(0);
					task.setData(set);
					refresh(task);
				} catch (JSONException e) {
					exception(e);
				}
				
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				
			}
			
		});
	}

	@Override
	public void refresh(Task task) {
		super.refresh(task);
		switch (task.getTaskType()) {
		case 0:
			getList(task, Configs.FENZU_LIST_STORE, QQGroupAdapter.class);
			break;
		case 1:
			getListMore(task);
			break;
		default:
			break;
		}
	}
}
