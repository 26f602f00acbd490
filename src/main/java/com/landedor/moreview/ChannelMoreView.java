/*
 * Builds the footer view that loads the next page of a ChannelActivity list. getMoreView either
 * starts loading at once or, on pages where page % 5 == 1, shows a tap-to-load footer that starts
 * loading when clicked. For QQGroup lists it fetches the URL itself, parses a JSON array into a
 * LinkedHashSet, and hands it in a type-1 Task to the activity found by its id. Other model
 * classes go to the Task constructor with the list URL. The context set through init must be a
 * ChannelActivity.
 */
package com.landedor.moreview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landedor.app.GexingClient;
import com.landedor.bizhi.ui.R;
import com.landedor.manager.ActivityManager;
import com.landedor.model.QQGroup;
import com.landedor.model.Task;
import com.landedor.ui.channel.ChannelActivity;
import com.landedor.utils.DebugUtils;
import com.landedor.utils.UrlUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class ChannelMoreView extends MoreViewImpl{

	public ChannelMoreView(int listMoreTaskType) {
		super(listMoreTaskType);
	}
	
	/**
	 * Replaced by each successful parse, so it holds only the latest page's groups.
	 */
	ArrayList<QQGroup> group_list=new ArrayList<QQGroup>();
	protected void newMoreTask(final ChannelActivity channelAct){
		if(modelClass == QQGroup.class){
		
			String url = UrlUtils.list(channelAct.getMethod(),
					channelAct.getLabel(), channelAct.getPage(), type);

			GexingClient.getInstance().get(context, url, new AsyncHttpResponseHandler() {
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
						task.setTaskType(1);
						// LinkedHashSet keeps server order and drops groups equal, by
						// QQGroup.equals, to one already in the page.
						LinkedHashSet<QQGroup> datas = new LinkedHashSet<QQGroup>();
						// A non-200 code or null content still delivers an empty set, so the
						// activity is refreshed anyway. Malformed JSON and a failed request end
						// the same way.
						if (code == 200 && content != null) {
							JSONArray json = new JSONArray(content);
							group_list = gson.fromJson(json.toString(),
									new TypeToken<ArrayList<QQGroup>>() {
									}.getType());
							datas.addAll(group_list);
						}
						task.setData(datas);
						try {
							// The activity is looked up by id when the response arrives and
							// skipped if it is not registered; any exception from refresh is
							// logged and not rethrown.
							if (ActivityManager.getInstance().getActivity(
									channelAct.getActID()) != null) {
								ActivityManager.getInstance()
										.getActivity(channelAct.getActID())
										.refresh(task);
							}
						} catch (Exception e) {
							DebugUtils.exception(e);
						}

					} catch (JSONException e) {
						DebugUtils.exception(e);
						// Calling again with code 0 delivers the empty-set refresh; that second
						// call skips the parser, so it cannot recurse further.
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
					// A failed request reuses onSuccess with code 0, so the activity still gets an
					// empty refresh.
					onSuccess(0, null);
				}
			});
		}else{
		// The Task is constructed and not kept, so any loading comes from its constructor.
		new Task(channelAct.getActID(), listMoreTaskType, modelClass,
				UrlUtils.list(channelAct.getMethod(), channelAct.getLabel(),
						channelAct.getPage(), type));
		}
	}
	
	@Override
	public View getMoreView() {
		final ChannelActivity channelAct = (ChannelActivity) context;
		View itemView;
		// Pages 1, 6, 11 and so on get a tap-to-load footer, and page 0 and all other pages load
		// at once; for example, page 5 loads immediately while page 6 waits for a click.
		if (channelAct.getPage() > 0 && channelAct.getPage() % 5 == 1) {
			itemView = inflate(R.layout.moreloading);
			final ProgressBar progressBar = findProgressBarById(
					R.id.moreloading_pb, itemView);
			final TextView textView = findTextViewById(R.id.moreloading_tv,
					itemView);

			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each click shows the progress bar and loading text, then starts a request.
					progressBar.setVisibility(View.VISIBLE);
					textView.setText("加载中···");
					newMoreTask(channelAct);
				}
			});
			
		} else {
			itemView = inflate(R.layout.more);
			newMoreTask(channelAct);
		}
		return itemView;
	}

}
