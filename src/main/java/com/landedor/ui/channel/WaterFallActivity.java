/*
 * Base for image channels shown as a waterfall of Shaitu items, where a tap on any of a row's
 * three image areas opens the detail screen the subclass chose.
 */
package com.landedor.ui.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landedor.bizhi.ui.R;
import com.landedor.manager.SendObjManager;
import com.landedor.model.Shaitu;

public class WaterFallActivity extends ImageChannelActivity<Shaitu> {
	protected Class finalClass;
	
	/**
	 * Not an Activity lifecycle override: subclasses call it from onCreate(Bundle). It passes null
	 * upward because this class opens finalClass itself.
	 */
	public void onCreate(Bundle savedInstanceState,Class finalClass) {
		super.onCreate(savedInstanceState, null, Shaitu.class);
		this.finalClass = finalClass;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.zp_list_item_ll_image1:
		case R.id.zp_list_item_ll_image2:
		case R.id.zp_list_item_ll_image3:
			startWaterFallFinalAct(v);
			break;
		default:
			break;
		}
	}
	
	private void startWaterFallFinalAct(View v){
		// The tapped view's tag must hold a Shaitu. It is registered under actID and opened with
		// request code 6.
		Shaitu shaitu = (Shaitu)v.getTag();
		SendObjManager.getInstance().add(actID,shaitu);
		Intent intent = new Intent(this, finalClass);
		intent.putExtra("actID", actID);
		intent.putExtra("type", type);
		intent.putExtra("typeName", typeName);
		startActivityForResult(intent, 6);
		animationForNew();
	}
}
