/*
 * Builds the footer view that loads the next page for FavriteActivity. getMoreView hides the
 * footer when the page is -1. Otherwise it picks the request method and tag from the activity: a
 * non-blank label with method "tag" sends the tag, any other method sends an empty tag, and a
 * blank label falls back to method "myfav". QQGroup lists are fetched here and passed as a type-34
 * Task to the activity found by id, while other model classes go through the Task constructor.
 */
package com.landedor.moreview;

import android.view.View;

import com.landedor.app.GexingClient;
import com.landedor.bizhi.ui.R;
import com.landedor.manager.ActivityManager;
import com.landedor.model.QQGroup;
import com.landedor.model.Task;
import com.landedor.ui.favorite.FavriteActivity;
import com.landedor.utils.DebugUtils;
import com.landedor.utils.StringUtils;
import com.landedor.utils.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoriteMoreView extends MoreViewImpl{

	public FavoriteMoreView(int listMoreTaskType) {
		super(listMoreTaskType);
	}
	
	/**
	 * Overwritten by each successful parse.
	 */
	ArrayList<QQGroup> group_list=new ArrayList<QQGroup>();
	
	protected void newMoreTask(final FavriteActivity fa, String method,
			String tag) {

		if (modelClass == QQGroup.class) {

			String url = UrlUtils.list(method, tag, fa.getPage(), type);

			GexingClient.getInstance().get(context, url,
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int code, String content) {
							super.onSuccess(code, content);

							DebugUtils.debug(content);

							Gson gson = new Gson();
							try {
								Task task = new Task();
								task.setTaskType(34);
								// LinkedHashSet keeps response order and removes duplicate groups.
								LinkedHashSet<QQGroup> datas=new LinkedHashSet<QQGroup>();

								// A failed status, a failed request or malformed content still
								// refreshes the activity with an empty set.
								if (code == 200 && content != null) {
									JSONArray json = new JSONArray(content);
									group_list = gson
											.fromJson(
													json.toString(),
													new TypeToken<ArrayList<QQGroup>>() {
													}.getType());
									datas.addAll(group_list);
								}
								task.setData(datas);
								// Errors from the lookup and refresh are caught and not logged.
								try {
									if (ActivityManager.getInstance()
											.getActivity(fa.getActID()) != null)
										ActivityManager.getInstance()
												.getActivity(fa.getActID())
												.refresh(task);
								} catch (Exception e) {
								}
							} catch (JSONException e) {
								DebugUtils.exception(e);
								// Calling again with code 0 skips parsing, so malformed JSON ends
								// in a single empty refresh.
								onSuccess(0, null);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}

						@Override
						public void onFailure(Throwable error) {
							super.onFailure(error);
							// Request failures reuse onSuccess with code 0 to give the activity an
							// empty refresh.
							onSuccess(0, null);
						}
					});
		} else {
			// The Task receives the activity id, task type, model class and URL, and the instance
			// is not kept.
			new Task(fa.getActID(), listMoreTaskType, modelClass,
					UrlUtils.list(method, tag, fa.getPage(), type));
		}

	}
	
	@Override
	public View getMoreView() {
		View itemView=inflate(R.layout.more);
		FavriteActivity fa=(FavriteActivity)context;
		String label=fa.getLabel();
		String method=fa.getMethod();
		String tag=fa.getTag();
		// Page -1 hides the footer and starts no request.
		if(fa.getPage()==-1){
			itemView.setVisibility(View.GONE);
		}else{
			if(StringUtils.isNotBlank(label)){
				// When label is non-blank, method must be non-null, because equals is called on
				// it.
				if(method.equals("tag")){
					newMoreTask(fa,method,tag);
				}else{
					newMoreTask(fa,method,"");
				}
			}else{
				newMoreTask(fa, "myfav", "");
			}
		}
		return itemView;
	}

}
