/*
 * Base class for list footer views. The constructor stores the task type, and init stores the
 * context, model class and type string that subclasses read when building requests. inflate uses
 * MainService.layoutContext rather than the stored context and passes no parent. The find helpers
 * only cast what findViewById returns.
 */
package com.landedor.moreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landedor.inter.MoreView;
import com.landedor.logic.MainService;

public abstract class MoreViewImpl implements MoreView{
	
	protected	int	listMoreTaskType;
	protected	Class modelClass;
	protected	String	type;
	protected	Context	context;
	
	public	MoreViewImpl(int listMoreTaskType){
		this.listMoreTaskType=listMoreTaskType;
	}
	
	@Override
	public void init(Context context,Class modelClass, String type) {
		this.context=context;
		this.modelClass=modelClass;
		this.type=type;
	}
	
	protected View inflate(int layoutId){
		return LayoutInflater.from(MainService.layoutContext).inflate(layoutId, null);
	}
	
	protected TextView findTextViewById(int id,View view){
		return (TextView) view.findViewById(id);
	}
	
	protected ProgressBar findProgressBarById(int id, View view) {
		return (ProgressBar) view.findViewById(id);
	}
	
}
