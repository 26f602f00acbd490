/*
 * Footer for UserFavriteActivity that starts loading as soon as it is built. A UserGroupActivity
 * runs its own newTask; any other UserFavriteActivity gets a Task for the timeline URL built from
 * uid, page and type.
 */
package com.landedor.moreview;

import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.model.Task;
import com.landedor.ui.useritem.UserFavriteActivity;
import com.landedor.ui.useritem.UserGroupActivity;
import com.landedor.utils.UrlUtils;

public class TimeLineMoreView extends MoreViewImpl{

	public TimeLineMoreView(int listMoreTaskType) {
		super(listMoreTaskType);
	}
	
	@Override
	public View getMoreView() {
		View itemView =inflate(R.layout.more);
		UserFavriteActivity activity=(UserFavriteActivity)context;
		if (activity instanceof UserGroupActivity)
			((UserGroupActivity) activity).newTask();
		else {
			new Task(activity.getActID(), listMoreTaskType, modelClass,
					UrlUtils.getTimeLine(activity.getUid(), activity.getPage(), type));
		}
		return itemView;
	}

}
