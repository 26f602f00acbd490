/*
 * A plain container of public view references for one list item, with no behaviour; callers assign
 * and read every field directly. Paired names such as favoriteCb and favoriteCb1, or imageLlRight,
 * imageLlLeft and imageLlMid, hold separate views of the same kind, so each one must be assigned
 * on its own.
 */
package com.landedor.model;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landedor.view.CircularImage;

public class ViewHolder {
	public LinearLayout favoriteLl1, favoriteLl,eggLl,eggLl1,flowerLl,flowerLl1;
	/**
	 * CircularImage is the project's own view class, unlike the Android widget types used for the
	 * other fields.
	 */
	public CircularImage avatarCiv;
	public ImageView avatarIv, loverIv, newIv, hotIv;
	public TextView timeTv, musicTv, nickTv, labelTv;
	public ImageView dividerIv;
	public ImageView shadowIv, imageIv, zhuanti_tuijianIv;
	public LinearLayout contentLl, imageLl,imageLl1, itemRight,
			itemLeft, leftShowLl, RightShowLl, flashll;
	public CheckBox favoriteCb,favoriteCb1, eggCb,eggCb1, flowerCb,
			flowerCb1;
	public WebView musicWv;
	public FrameLayout newFl, avatarFl;
	public TextView xuanyanTv, favoriteTv1, favoriteTv, eggTv,eggTv1, flowerTv,flowerTv1, fromTv,
			noneTv;
	public TextView contentText, contentTextQl;
	public TextView titleTv;
	public Button moreBtRight, moreBtLeft, commentBt;
	public Button followBt, writeBt;
	public LinearLayout avatarLl, commentLl,
			imageLlRight, imageLlLeft, imageLlMid;
	public TextView commentTv, messageTv;
	public ProgressBar progressBar;
	public ProgressBar imagePb;
	public TextView newTv;
	public ImageView iv_qingming_love;
	
	public LinearLayout firstLl;
	public TextView firstCommentsTv;
	public LinearLayout commentSecondLl;
	public TextView secondCommentsTv;
	public RelativeLayout secondRl;
	public ProgressBar progressBarSecond;
	
	/**
	 * Typed as plain View, so callers choose which widget it refers to and must cast it
	 * themselves.
	 */
	public View comments;
}
