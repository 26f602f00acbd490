/*
 * Footer for TouxiangSingleFavriteActivity that starts the next-page Task as soon as getMoreView
 * inflates it. It uses the favourites URL when the activity reports isFavorite and the plain list
 * URL otherwise, both for the current page.
 */
package com.landedor.moreview;

import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.model.Task;
import com.landedor.ui.favorite.TouxiangSingleFavriteActivity;
import com.landedor.utils.UrlUtils;

public class SingleFavoriteMoreView extends MoreViewImpl{

	public SingleFavoriteMoreView(int listMoreTaskType) {
		super(listMoreTaskType);
	}
	
	protected void newMoreTask(final TouxiangSingleFavriteActivity fa){
		if(fa.isFavorite()){
			new Task(fa.getActID(), listMoreTaskType, modelClass,
					UrlUtils.getSingleTouxiangFav(fa.getPage()));
		}else{
			new Task(fa.getActID(), listMoreTaskType, modelClass,
				UrlUtils.getSingleTouxiangList(fa.getPage()));
		}
	}
	
	@Override
	public View getMoreView() {
		View itemView=inflate(R.layout.more);
		// The context given to init must be this activity type, or the cast throws
		// ClassCastException.
		TouxiangSingleFavriteActivity fa=(TouxiangSingleFavriteActivity)context;
		newMoreTask(fa);
		return itemView;
	}

}
