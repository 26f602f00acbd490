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
		UserFavriteActivity sfa=(UserFavriteActivity)context;
		// A UserGroupActivity loads through its own newTask. Any other UserFavriteActivity
		// requests the user's timeline at its current page.
		if (sfa instanceof UserGroupActivity)
			((UserGroupActivity) sfa).newTask();
		else {
			new Task(sfa.getActID(), listMoreTaskType, modelClass,
					UrlUtils.getTimeLine(sfa.getUid(), sfa.getPage(), type));
		}
		return itemView;
	}

}
